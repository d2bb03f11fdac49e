/*
 * MediaPlayer subclass that remembers the last path passed to setDataSource.
 */
package com.meltelix;

import android.media.MediaPlayer;

import java.io.IOException;

public class DataSourceMediaPlayer extends MediaPlayer {
    String dataSource = "";

     public String getDataSource(){
        return dataSource;
    }

       @Override
      public void setDataSource (String datSource)
         throws IOException {
        // The path is stored only after the superclass call returns, so a source that throws
        // leaves the previous value.
        super.setDataSource(datSource);
        dataSource = datSource;
    }

}
