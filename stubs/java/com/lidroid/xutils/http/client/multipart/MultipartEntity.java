// Stands in for xUtils 2's com.lidroid.xutils.http.client.multipart.MultipartEntity (after httpmime's): an Apache
// HttpEntity writing its file parts as multipart/form-data, each with the headers a browser sends.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.FileBody;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class MultipartEntity extends AbstractHttpEntity {
    private final String boundary;
    private final Charset charset;
    private final Map<String, FileBody> parts = new LinkedHashMap<String, FileBody>();

    public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
        this.boundary = boundary != null ? boundary : "----" + Long.toHexString(System.nanoTime());
        this.charset = charset != null ? charset : Charset.forName("UTF-8");
        setContentType("multipart/form-data; boundary=" + this.boundary);
    }

    public void addPart(String name, FileBody body) {
        // A second part under the same name replaces the first in this stub, whereas the library's
        // entity keeps both parts.
        parts.put(name, body);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Map.Entry<String, FileBody> part : parts.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
                    + part.getValue().file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset));
            Files.copy(part.getValue().file.toPath(), out);
            out.write("\r\n".getBytes(charset));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(charset));
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public long getContentLength() {
        // This stub never reports a length, whereas the library computes it when every part's
        // length is known.
        return -1;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
