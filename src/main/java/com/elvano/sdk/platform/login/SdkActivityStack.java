/*
 * Keeps the model names of SdkActivity pages as a stack whose newest page is at the head. push
 * adds at the head, so iteration order runs newest to oldest and peekLast is the oldest page.
 * ArrayDeque rejects null elements, so pushing null throws NullPointerException.
 */
package com.elvano.sdk.platform.login;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * SdkActivity页面跳转堆栈
 * 
 */
public class SdkActivityStack {

	private static SdkActivityStack instance;
	private Deque<String> stack = new ArrayDeque<String>();

	private SdkActivityStack() {
	}

	public static synchronized SdkActivityStack getInstance() {
		if (null == instance) {
			instance = new SdkActivityStack();
		}
		return instance;
	}
	
	/**
	 * 返回堆栈底部页面并清空堆栈，随后结束当前Activity
	 * 
	 * @param activity 执行返回逻辑的Activity
	 */
	public void returnToPrevious(SdkActivity activity) {
		// With two or more pages, the stack is cleared and the bottom page is reopened with
		// CLEAR_TOP. With zero or one page, the stack is only emptied. Either way the calling
		// activity is finished.
		if (stack.size() > 1) {
			String previousModel = stack.peekLast();
			stack.clear();
			if (null == previousModel) {
				return;
			}
			Intent intent = new Intent(activity, SdkActivity.class);
			intent.putExtra("model", previousModel);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		} else {
			clear();
		}
		activity.finish();
	}
	
	/**
	 * 判断child的上一个页面是否是previous
	 */
	public boolean isPreviousEquals(String child,String previous) {
		List<String> stackList = new ArrayList<String>(stack);
		int index = stackList.indexOf(child);
		if (index >= 0){
			// The entry after child in head-to-tail order is the page pushed just before it. For
			// [C, B, A], child C with previous B returns true.
			index++;
			if (index <= stackList.size() - 1){
				return stackList.get(index).equals(previous);
			}
		}
		return false;
	}

	/**
	 * 将页面标识压入堆栈
	 */
	public boolean push(String model) {
		return stack.offerFirst(model);
	}

	public Deque<String> getStack() {
		return stack;
	}
	
	/**
	 * @return 堆栈页面数量
	 */
	public int size() {
		return stack.size();
	}
	
	public boolean isRoot() {
		return stack.size() <= 1;
	}
	/**
	 * 弹出堆栈首位页面，返回第二位页面标识
	 */
	public String pop() {
		// Two entries are removed. For [C, B, A], the call returns B and leaves [A]. With fewer
		// than two entries it returns "".
		stack.pollFirst();
		String model = stack.pollFirst();
		return null == model ? "" : model;
	}

	/**
	 * @return 堆栈第二个页面标识
	 */
	public String peekSecond() {
		if (stack.size() < 2) return null;
		Iterator<String> iterator = stack.iterator();
		iterator.next();
		return iterator.next();
	}

	/**
	 * 从堆栈中清除所有页面
	 */
	public void clear() {
		if (stack == null) {
			return;
		}
		stack.clear();
	}
}
