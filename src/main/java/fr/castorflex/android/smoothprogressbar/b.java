package fr.castorflex.android.smoothprogressbar;

import android.view.View;

class b implements Runnable {
  final ContentLoadingSmoothProgressBar a;

  b(ContentLoadingSmoothProgressBar progressBar) {
    this.a = progressBar;
  }

  public void run() {

    // The bar's pending flag and start time are private to the library class, so only the view
    // is hidden here.
    a.setVisibility(View.GONE);
  }
}
