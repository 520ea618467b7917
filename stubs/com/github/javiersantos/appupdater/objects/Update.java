/*
 * Stand-in for AppUpdater (com.github.javiersantos.appupdater), which no registry serves: the
 * latest version found at an update source.
 */
package com.github.javiersantos.appupdater.objects;

/** The latest version found at an update source (none is found here: the store can't be reached). */
public class Update {
}
