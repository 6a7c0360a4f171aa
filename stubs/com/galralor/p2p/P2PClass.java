/*
 * Stand-in for com.galralor.p2p.P2PClass, the P2P download engine (a native library that is not
 * served here). Working: it downloads over plain HTTP (HttpURLConnection, so the JVM proxy setting
 * applies) on background threads into the eep folder of com.galralor.Util.FileUtil, and keeps each
 * task as a DownFileBean with the status numbers the download screen draws: 6 waiting,
 * 4 downloading, 2 paused, 5 finished, 1 failed. No peer-to-peer transfer is done: the peers given
 * to doExchangeP2p are only stored, and a task is marked p2p-enabled when its peers are those.
 */
package com.galralor.p2p;

import android.text.TextUtils;

import com.galralor.Util.FileUtil;
import com.zj.eep.pojo.DownFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class P2PClass {

    private static final int STATUS_FAILED = 1;
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_DOWNLOADING = 4;
    private static final int STATUS_FINISHED = 5;
    private static final int STATUS_WAITING = 6;

    /** Tasks beyond this many running at once wait (status 6) for a free thread. */
    private static final int MAX_RUNNING = 3;
    private static final int TIMEOUT = 15000;

    /** One task: its state as handed out, its file, and the token of its current run. */
    private static class Task {
        final DownFileBean bean;
        final File file;
        /** Set when the task is queued or running; a worker stops as soon as it no longer matches. */
        Object run;
        /** Held by a worker for the whole run, so a resumed run starts after the old one let go. */
        final Object fileLock = new Object();

        Task(DownFileBean bean, File file) {
            this.bean = bean;
            this.file = file;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(MAX_RUNNING, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "p2p-download");
            thread.setDaemon(true);
            return thread;
        }
    });
    private int nextTid = 1;
    private String p2p;
    private String p2s;

    public P2PClass() {
    }

    /**
     * Starts a task for url, or resumes the task that already has that url. Returns its task id,
     * or -1 when the url is not an http(s) address or no file can be made for it.
     */
    public synchronized int download(byte[] url, String p2p, String p2s) {
        String fileUrl = new String(url);
        Task task = find(fileUrl);
        if (task == null) {
            URL u;
            try {
                u = new URL(fileUrl);
            } catch (MalformedURLException e) {
                return -1;
            }
            if (!"http".equals(u.getProtocol()) && !"https".equals(u.getProtocol())) {
                return -1;
            }
            int tid = nextTid;
            String name = fileName(u, tid);
            File file = createFile(name);
            if (file == null) {
                return -1;
            }
            nextTid++;
            DownFileBean bean = new DownFileBean(fileUrl, name, p2p, p2s, STATUS_WAITING);
            bean.setTid(tid);
            task = new Task(bean, file);
            tasks.put(tid, task);
        } else {
            int status = task.bean.getStatus();
            if (status == STATUS_DOWNLOADING || status == STATUS_WAITING || status == STATUS_FINISHED) {
                return task.bean.getTid();
            }
        }
        start(task);
        return task.bean.getTid();
    }

    public synchronized List<DownFileBean> getAllTasks() {
        List<DownFileBean> list = new ArrayList<>();
        for (Task task : tasks.values()) {
            list.add(copy(task.bean));
        }
        return list;
    }

    /** A snapshot of the task, or null when there is no task with that id. */
    public synchronized DownFileBean getTaskInfo(int tid) {
        Task task = tasks.get(tid);
        return task == null ? null : copy(task.bean);
    }

    /** Pauses the downloading or waiting task with that url; what is already on disk is kept. */
    public synchronized void doPause(byte[] url, String p2p, String p2s) {
        Task task = find(new String(url));
        if (task != null) {
            pause(task);
        }
    }

    /** Stops and forgets the task with that id and deletes its file. */
    public synchronized void doDel(byte[] url, int tid, String p2p, String p2s) {
        Task task = tasks.remove(tid);
        if (task != null) {
            task.run = null;
            task.file.delete();
        }
    }

    /** 0 starts every paused or failed task, 1 pauses every downloading or waiting task. */
    public synchronized void batchOperation(int operation) {
        for (Task task : tasks.values()) {
            int status = task.bean.getStatus();
            if (operation == 0 && (status == STATUS_PAUSED || status == STATUS_FAILED)) {
                start(task);
            } else if (operation == 1) {
                pause(task);
            }
        }
    }

    /** Stores the peers of the current resource. */
    public synchronized void doExchangeP2p(String p2p, String p2s) {
        this.p2p = p2p;
        this.p2s = p2s;
    }

    private Task find(String fileUrl) {
        for (Task task : tasks.values()) {
            if (task.bean.getFileUrl().equals(fileUrl)) {
                return task;
            }
        }
        return null;
    }

    /** The last part of the url's path; a name another task already uses gets the tid in front. */
    private String fileName(URL u, int tid) {
        String path = u.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            name = u.getHost();
        }
        for (Task task : tasks.values()) {
            if (task.bean.getFileName().equals(name)) {
                return tid + "_" + name;
            }
        }
        return name;
    }

    /** An empty file in FileUtil's folder, or null when there is no card to put it on. */
    private File createFile(String name) {
        File file;
        synchronized (FileUtil.class) {
            FileUtil.updateFile = null;
            FileUtil.createFile(name);
            file = FileUtil.updateFile;
        }
        if (file == null) {
            return null;
        }
        try {
            new FileOutputStream(file).close();
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    private void start(final Task task) {
        task.bean.setStatus(STATUS_WAITING);
        task.bean.setSpeed(0);
        final Object token = new Object();
        task.run = token;
        pool.execute(new Runnable() {
            @Override
            public void run() {
                runTask(task, token);
            }
        });
    }

    private void pause(Task task) {
        int status = task.bean.getStatus();
        if (status == STATUS_DOWNLOADING || status == STATUS_WAITING) {
            task.run = null;
            task.bean.setStatus(STATUS_PAUSED);
            task.bean.setSpeed(0);
        }
    }

    private DownFileBean copy(DownFileBean bean) {
        DownFileBean info = new DownFileBean(bean.getFileUrl(), bean.getFileName(), bean.getP2p(),
                bean.getP2s(), bean.getStatus());
        info.setTid(bean.getTid());
        info.setDownSize(bean.getDownSize());
        info.setFileSize(bean.getFileSize());
        info.setSpeed(bean.getSpeed());
        info.setP2pEanble(!TextUtils.isEmpty(bean.getP2p()) && bean.getP2p().equals(p2p)
                && TextUtils.equals(bean.getP2s(), p2s));
        return info;
    }

    /**
     * Downloads the task's url into its file, continuing from what the file holds when the server
     * answers a range request with 206, and from the start when it answers 200.
     */
    private void runTask(Task task, Object token) {
        synchronized (task.fileLock) {
            synchronized (this) {
                if (task.run != token) {
                    return;
                }
                task.bean.setStatus(STATUS_DOWNLOADING);
            }
            HttpURLConnection conn = null;
            try {
                long offset = task.file.length();
                conn = (HttpURLConnection) new URL(task.bean.getFileUrl()).openConnection();
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                if (offset > 0) {
                    conn.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = conn.getResponseCode();
                boolean append = offset > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                if (!append && code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code);
                }
                if (!append) {
                    offset = 0;
                }
                long length = contentLength(conn);
                synchronized (this) {
                    task.bean.setDownSize(offset);
                    task.bean.setFileSize(length < 0 ? 0 : offset + length);
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(task.file, append);
                try {
                    byte[] buffer = new byte[8192];
                    long sampleStart = System.currentTimeMillis();
                    long sampleBytes = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        synchronized (this) {
                            if (task.run != token) {
                                return;
                            }
                        }
                        out.write(buffer, 0, n);
                        sampleBytes += n;
                        long now = System.currentTimeMillis();
                        synchronized (this) {
                            task.bean.setDownSize(task.bean.getDownSize() + n);
                            if (now - sampleStart >= 1000) {
                                task.bean.setSpeed(sampleBytes * 1000 / (now - sampleStart));
                                sampleStart = now;
                                sampleBytes = 0;
                            }
                        }
                    }
                } finally {
                    in.close();
                    out.close();
                }
                synchronized (this) {
                    if (task.run != token) {
                        return;
                    }
                    task.run = null;
                    if (task.bean.getFileSize() == 0) {
                        task.bean.setFileSize(task.bean.getDownSize());
                    }
                    task.bean.setSpeed(0);
                    task.bean.setStatus(STATUS_FINISHED);
                }
            } catch (IOException e) {
                synchronized (this) {
                    if (task.run == token) {
                        task.run = null;
                        task.bean.setSpeed(0);
                        task.bean.setStatus(STATUS_FAILED);
                    }
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /** The Content-Length header as a long (files may pass 2 GB), or -1 when it is missing. */
    private static long contentLength(HttpURLConnection conn) {
        try {
            return Long.parseLong(conn.getHeaderField("Content-Length"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
