/*
 * Writes each log entry as a JSON text file and tries to upload it at once. A file is deleted only
 * after a successful upload, so failed uploads stay on disk for uploadLogs to retry later. File
 * writes and uploads run on TaskExecutor, which keeps them off the caller's thread. One lazily
 * created instance is shared, and its logDir is fixed when that instance is built.
 */
package main.opalyer.Root.logs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import main.opalyer.Data.OrgConfigPath;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.common.utils.FileUtil;
import main.opalyer.common.utils.NetworkUtil;
import main.opalyer.common.utils.TimeUtil;
import main.opalyer.business.feedback.request.FeedbackRequest;
import main.opalyer.Root.executor.TaskExecutor;

import org.json.JSONObject;

/**
 * Description : 日志收集
 */
public class LogCollector {

    /**
     * Set once in the constructor. In save-log mode it points to a folder under
     * OrgConfigPath.PathBase; otherwise it points to a private "log/" folder under the app's files
     * directory.
     */
    public String logDir;


    public LogCollector() {
        if (MyApplication.getIsSaveLogDodel())
            logDir = OrgConfigPath.PathBase+"log/";
        else logDir = MyApplication.AppContext.getFilesDir().getAbsolutePath() + "/log/";
    }

    private static volatile LogCollector instance;


    private String tag = "OrgLogCollector";

    /**
     * Double-checked locking on a volatile field, so concurrent first callers share one instance.
     */
    public static LogCollector getInstance() {
        if (instance == null) {
            synchronized (LogCollector.class) {
                if (instance == null) {
                    instance = new LogCollector();
                }
            }
        }
        return instance;
    }


    /**
     * 上传日志
     */
    public void uploadLogs() {

        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    File dir = new File(logDir);
                    if (!dir.exists()) {
                        return;
                    } else {

                        try {

                            // Waits two seconds before scanning; an interrupt only prints its
                            // trace, and the scan still runs.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Each file is handled inside its own try/catch, so one unreadable or
                        // rejected file does not stop the rest of the loop.
                        for (File fil : dir.listFiles()) {
                            try {
                                if (fil.exists())
                                    LogUtil.logDebug(tag, "uploadLogs  __fil" + fil.getAbsolutePath());
                                // readLogFile returns "" on an I/O error. new JSONObject("") then
                                // throws inside uploadLog, which logs a failure and leaves the
                                // file in place.
                                String content = readLogFile(fil);
                                uploadLog(fil.getAbsolutePath(), content);

                            }catch (Exception e){
                                e.printStackTrace();
                            }


                        }

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 上传单个日志，成功后删除本地文件
     *
     * @param fileName
     * @param content
     * @return
     */
    private boolean uploadLog(String fileName, String content) {
        boolean isSuccess = false;
        try {
            // Nothing is sent while offline or in save-log mode, and the method returns false. In
            // both cases the file is kept.
            if (NetworkUtil.isNetworkAvailable(MyApplication.AppContext)&&!MyApplication.getIsSaveLogDodel()) {

                // The content must be a JSON object. Only its "t" and "i" values are posted; for
                // example, {"t":"project","i":"a|b|…"} becomes the map t=project, i=a|b|….
                JSONObject object = new JSONObject(content);
                HashMap<String,String> map = new HashMap<>();
                map.put("t",object.optString("t"));
                map.put("i",object.optString("i"));
                DResult result =new FeedbackRequest().post(map);

                if (result!=null) {
                    if (result.isSuccess()) {

                        LogUtil.logDebug(tag, content + "upload success __filename:" + fileName);
                        // A file is deleted only here, after the server reports success. A null
                        // result or a failure leaves it for a later uploadLogs pass.
                        FileUtil.deleteFile(new File(fileName));
                        isSuccess = true;
                    } else {
                        LogUtil.logDebug(tag, content + "upload falied __filename:" + fileName);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug(tag, content + "upload falied __filename:" + fileName);
        }

        return isSuccess;
    }

    /**
     * 保存日志
     *
     * @param logContent
     */
    public synchronized void saveLog(final String logContent) {

        // The synchronized lock covers only handing the task to the executor. The write itself
        // happens later, on an executor thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                writeLogFile(logContent);
            }
        });
    }

    /**
     * 写日志文件
     *
     * @param logContent
     */
    private void writeLogFile(String logContent) {
        try {
            // The file name comes from TimeUtil.getTimeString() plus ".txt" inside logDir. The
            // parent folder is created on demand.
            String filename = logDir+TimeUtil.getTimeString() + ".txt";
            File file = new File(filename);
            File temdir = file.getParentFile();
            if (!temdir.exists())
                temdir.mkdirs();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(filename);
            try {
                outputStream.write(logContent.getBytes());
            } finally {
                outputStream.close();
            }
            LogUtil.logDebug(tag, "write success __filename:" + filename);
            // Upload is tried right after the write, on the same executor thread.
            uploadLog(filename, logContent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(tag, "error" + e.toString());
        }

    }

    /**
     * 读取日志文件
     *
     * @param filename
     * @return
     */
    private String readLogFile(File filename) {
        String content = "";
        if (filename.exists()) {
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(
                        new FileInputStream(filename), "UTF-8");
                BufferedReader reader = new BufferedReader(inputStreamReader);
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without line breaks, so a file holding one line of JSON
                        // comes back unchanged.
                        content += line;
                    }
                } finally {
                    reader.close();
                }
                LogUtil.logDebug(tag, "read  success :" + content);
            } catch (IOException e) {

                e.printStackTrace();
                content = "";
            }
        }

        return content;
    }

    /**
     * 收集日志后 app退出
     *
     * @param logContent
     */
    public synchronized void saveLogAndExit(final String logContent) {

        // Writing and exiting share one runnable, so the exit happens only after writeLogFile
        // returns, which includes its upload attempt.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                writeLogFile(logContent);
                exitApp();
            }
        });

    }

    /**
     * 退出应用
     */
    public void exitApp() {

        ((MyApplication) MyApplication.AppContext).exit();

    }
}
