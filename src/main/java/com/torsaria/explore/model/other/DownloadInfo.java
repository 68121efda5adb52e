/*
 * Progress of one file download.
 */
package com.torsaria.explore.model.other;

import java.io.File;

public class DownloadInfo {

    public long currentSize;
    public long totalSize;
    public File file;
    /**
     * Truncates, so 999 of 1000 gives 99; with total 0 it returns 0 at current 0, else
     * Integer.MAX_VALUE.
     */
    public int getPercentage(){
        return (int)(((double)currentSize/(double)totalSize) * 100);
    }
}
