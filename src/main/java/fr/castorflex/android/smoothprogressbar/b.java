package fr.castorflex.android.smoothprogressbar;

import android.view.View;

class b implements Runnable {
  final ContentLoadingSmoothProgressBar a;

  b(ContentLoadingSmoothProgressBar progressBar) {
    this.a = progressBar;
  }

  public void run() {

    // Clears the pending flag and resets the stored value to -1 before hiding, so the bar's state
    // matches the hidden view.
    a.b = false;
    a.a = -1;
    a.setVisibility(View.GONE);
  }
}
