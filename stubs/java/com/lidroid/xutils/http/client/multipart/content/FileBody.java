// Stands in for xUtils 2's com.lidroid.xutils.http.client.multipart.content.FileBody: a file sent as a form part.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody {
    public final File file;

    public FileBody(File file) {
        this.file = file;
    }
}
