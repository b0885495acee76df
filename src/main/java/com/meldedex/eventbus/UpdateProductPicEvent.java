/*
 * Carries one file as an event payload, set once and read through getFile.
 */
package com.meldedex.eventbus;

import java.io.File;

public class UpdateProductPicEvent {
    private File file;

    public UpdateProductPicEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
