/*
 * Buffers InternalInfo records in a SQLite database through DbUtils. Saves and deletes run on one
 * background HandlerThread, while hasData and queryDatas run on the caller's thread. init must
 * succeed before save or delete work, which otherwise log and drop the request. queryDatas returns
 * at most COUNT rows ordered by id, and delete accepts such a list.
 */
package com.elvano.analysis.internal;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elvano.analysis.AnalysisLog;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;

import java.util.List;

/**
 * 数据的缓存和处理类。请使用单例。
 */
public class DataHandler {
	private final String TAG = DataHandler.class.getSimpleName();
	/**
	 * 数据库操作类
	 */
	private DbUtils mDbUtils;
	/**
	 * 保存数据的操作 {@link #mSaveHandler}
	 */
	private final int MESSAGE_SAVE = 0;
	/**
	 * Message codes that handleMessage uses to tell a single save from a batch delete.
	 */
	private final int MESSAGE_DELETE = 1;

	private Handler mSaveHandler;
	/**
	 * Batch size for queryDatas, 30 unless changed through setCOUNT; a change applies from the
	 * next query on.
	 */
	private int COUNT = 30;
	//国内 国外 用不同的数据库文件
	private String dbName = "analysis_log";

	/**
	 * The single instance is created when InstanceImpl is first loaded, under the JVM's
	 * class-initialization locking.
	 */
	private DataHandler() {}

	public static DataHandler getInstance() {
		return InstanceImpl.mInstance;
	}

	public boolean init(Context context,boolean isOversea) {
		AnalysisLog.i(TAG, "DataHandler init");
		if (context == null) {
			AnalysisLog.w(TAG, "context is null, db handler init failed");
			return false;
		}
		// A repeated call returns true without reopening anything, so a different isOversea on a
		// later call has no effect.
		if (mDbUtils == null || mSaveHandler == null) {
			if(isOversea){
				dbName = "analysis_log_oversea";
			}else{
				dbName = "analysis_log";
			}
			try{
				// The database file goes under an "analysisSDK" folder on external storage when
				// Tools allows it, otherwise to the default location; schema version is 2.
				if(Tools.canCacheDBInSDCard(context)){
					mDbUtils = DbUtils.create(context, Environment.getExternalStorageDirectory().getAbsolutePath()+"/analysisSDK", dbName,2, null);
				}else{
					mDbUtils = DbUtils.create(context,dbName,2,null);
				}
				AnalysisLog.i(TAG, "DBDir is " + mDbUtils.getDaoConfig().getDbDir());
			}catch (Throwable e){
				// On failure mSaveHandler stays null, so save and delete keep dropping requests.
				return false;
			}
			initHandler();
			AnalysisLog.i(TAG, "DataHandler init finish");
			return true;// 第一个调用
		}
		AnalysisLog.v(TAG, "repeat the init");
		return true;// 第二次重复调用
	}

	/**
	 * 初始化 Handler 处理 Message
	 */
	private void initHandler() {
		// 工作线程，用于处理数据写库
		HandlerThread mHandlerThread = new HandlerThread("DataHandler");
		// The worker thread is never quit and serializes all writes and deletes in arrival order.
		mHandlerThread.start();
		mSaveHandler = new Handler(mHandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MESSAGE_SAVE:
				    AnalysisLog.i(TAG, "handleMessage");
					InternalInfo internal = (InternalInfo) msg.obj;
					if (internal == null) {
						return;
					}
					saveInfo(internal);
					break;
				case MESSAGE_DELETE:
					final List<InternalInfo> infos = (List<InternalInfo>) msg.obj;
					try {
						if (mDbUtils != null)
							mDbUtils.deleteAll(infos);
					} catch (DbException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}

	/**
	 * 保存单个数据
	 */
	public void save(InternalInfo info) {
	    AnalysisLog.i(TAG, "save");
		// Asynchronous: the record is written later on the worker thread, so hasData may not see
		// it yet.
		if(mSaveHandler != null)
			Message.obtain(mSaveHandler, MESSAGE_SAVE, info).sendToTarget();
		else
			AnalysisLog.w(TAG, "data handler is null, save failed! please check whether has been init?");
	}

	/**
	 * 删除一组数据
	 */
	public void delete(List<InternalInfo> infos) {
		AnalysisLog.i(TAG, "delete");
		if(mSaveHandler != null)
			Message.obtain(mSaveHandler, MESSAGE_DELETE, infos).sendToTarget();
		else
			AnalysisLog.w(TAG, "data handler is null, delete failed! please check whether has been init?");
	}

	/**
	 * 是否有数据需要上传。
	 */
	public boolean hasData() {
		if (mDbUtils == null) {
			return false;
		}
		try {
			// Runs on the caller's thread; any failure is reported as false.
			return mDbUtils.count(InternalInfo.class) > 0;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取最大数据条目的数据
	 */
	public List<InternalInfo> queryDatas() {
		try {
			// Returns null when the database is missing or the query fails.
			if(mDbUtils != null)
				return mDbUtils.findAll(Selector.from(InternalInfo.class).orderBy("id", true).limit(COUNT));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 保存入库
	 *
	 * @param internal 数据
	 */
	private void saveInfo(InternalInfo internal) {
	    AnalysisLog.d(TAG, "saveInfo");
	    // The creation time is stamped when the worker writes the record, not when save was
	    // called.
	    internal.setCreateTime(System.currentTimeMillis());
	    try {
	        if (mDbUtils == null){
	            AnalysisLog.w(TAG, "db handler is null, report failed! may be database error!");
	            return;
	        }
			mDbUtils.saveOrUpdate(internal);
		} catch (DbException e) {
		    AnalysisLog.w(TAG, "DbException, report failed!");
			e.printStackTrace();
		}
	}

	public int getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(int COUNT) {
		this.COUNT = COUNT;
	}

	private static class InstanceImpl {
		private static final DataHandler mInstance = new DataHandler();
	}

}
