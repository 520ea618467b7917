package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.view.View;

/** Told which drip style of the menu was tapped. */
public interface DripItemClickLister {
    void onMenuListClick(View view, int position);
}
