/*
 * Small working replacement for the outside file-picker library, written for this app's calls
 * (ReadAtFileActivity): start() opens the small PickActivity below (it must be in the manifest)
 * for the caller's request code. It lets the user pick one file through the system picker
 * (ACTION_GET_CONTENT), copies it into the app's cache folder and returns RESULT_OK with the
 * extras "selectPath" and "selectFileName"; a file without one of the given endings is refused.
 * With isChoseFolder set it picks a folder (ACTION_OPEN_DOCUMENT_TREE) instead, returns its path
 * the same way and hands it to onFolderChoseListener.
 */
package com.maple.filepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePicker {
    public static boolean isChoseFolder = false;
    public static OnFolderChoseListener onFolderChoseListener;

    private final Activity mActivity;
    private String[] mFileTypes = new String[0];
    private int mRequestCode;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public FilePicker chooseForBrowser() {
        return this;
    }

    /**
     * The picker returns one file, so any count of one or more gives the same.
     */
    public FilePicker setMaxCount(int maxCount) {
        return this;
    }

    public FilePicker setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, PickActivity.class);
        intent.putExtra("fileTypes", mFileTypes);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    public interface OnFolderChoseListener {
        void result(String folderPath);
    }

    public static class PickActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return;
            }
            Intent intent;
            if (isChoseFolder) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            startActivityForResult(intent, 1);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                String path = isChoseFolder ? folderPath(data.getData()) : copyFile(data.getData());
                if (path != null) {
                    if (isChoseFolder && onFolderChoseListener != null) {
                        onFolderChoseListener.result(path);
                    }
                    setResult(RESULT_OK, new Intent().putExtra("selectPath", path).putExtra("selectFileName", new File(path).getName()));
                }
            }
            finish();
        }

        private String folderPath(Uri treeUri) {
            String[] id = DocumentsContract.getTreeDocumentId(treeUri).split(":", 2);
            String root = "primary".equals(id[0]) ? Environment.getExternalStorageDirectory().getPath() : "/storage/" + id[0];
            return id.length > 1 && !id[1].isEmpty() ? root + "/" + id[1] : root;
        }

        private String copyFile(Uri uri) {
            String name = null;
            try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    name = c.getString(0);
                }
            }
            if (TextUtils.isEmpty(name)) {
                name = new File(uri.getPath()).getName();
            }
            String[] fileTypes = getIntent().getStringArrayExtra("fileTypes");
            boolean typeOk = fileTypes == null || fileTypes.length == 0;
            for (int i = 0; !typeOk && i < fileTypes.length; i++) {
                typeOk = name.toLowerCase().endsWith(fileTypes[i].toLowerCase());
            }
            if (!typeOk) {
                Toast.makeText(this, "请选择" + TextUtils.join("/", fileTypes) + "文件", Toast.LENGTH_SHORT).show();
                return null;
            }
            File dir = new File(getCacheDir(), "filepicker");
            dir.mkdirs();
            File file = new File(dir, name);
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
