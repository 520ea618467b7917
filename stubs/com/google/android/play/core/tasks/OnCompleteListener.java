// Stand-in for the Play Core 1.x task completion listener (not served by any registry in this
// version). Called members only.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
