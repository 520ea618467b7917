package com.github.javiersantos.appupdater.objects;

/** The latest version found at an update source (none is found here: the store can't be reached). */
public class Update {
}
