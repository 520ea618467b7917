// Stand-in for the Play Core 1.x task type (com.google.android.play.core.tasks, not served by any
// registry in this version). Called members only.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
}
