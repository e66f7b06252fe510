package com.pc.camera.httptask;

import android.os.AsyncTask;

import com.base.module.http.bean.HttpError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base task whose String result reaches the UpdateUI listener on the UI thread through
 * onPostExecute.
 */
public class HttpStringAsyncTask extends AsyncTask<String, Integer, String> {


    private int response;
    public UpdateUI updateUI;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        return null;
    }

    /**
     * Without a listener the result is dropped. A non-null resultData counts as response 200 and is
     * passed on; a null result reports error -5 instead.
     */
    @Override
    protected void onPostExecute(String resultData) {
        super.onPostExecute(resultData);
        response = resultData != null ? 200 : 0;
        if(updateUI != null){
            if (response == 200){
                updateUI.onNext(resultData);
            } else {
                updateUI.onError(new HttpError(-5, "连接超时，请稍后再试"));
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    // 处理返回的输入流
    public static String dealResponseResult(InputStream inputStream) {
        // Same chunked read as the byte version, then decoded with the platform default charset.
        // An IOException returns null.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return new String(byteArrayOutputStream.toByteArray());
    }

    /** 界面更新接口 **/
    public interface UpdateUI {
        void onNext(String resultData);

        void onError(HttpError httpError);
    }

    public void setUpdateUIInterface(UpdateUI updateUI) {
        this.updateUI = updateUI;
    }
}
