// Stand-in for Cloud Storage's StorageReference: a path under the local storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** Slash-separated segments; empty, "." and ".." segments are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(segment);
        }
        return new StorageReference(sb.toString());
    }

    public UploadTask putBytes(byte[] bytes) {
        if (path.isEmpty()) {
            return new UploadTask(Tasks.forException(new IllegalArgumentException("Cannot upload to the root reference.")));
        }
        File file = file();
        try {
            File dir = file.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Could not create " + dir);
            }
            // The file is written before putBytes returns, so the UploadTask is already done;
            // Cloud Storage uploads over the network and finishes later.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(new FirebaseException("Upload to " + path + " failed.", e)));
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FirebaseException("Object does not exist at location " + path + "."));
        }
        // This is a file: Uri of the local copy, not the https URL that Cloud Storage gives.
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        return new File(FirebaseStorage.root(), path);
    }
}
