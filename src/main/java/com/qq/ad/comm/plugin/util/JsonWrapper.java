package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject 包装类
 * 
 */
public class JsonWrapper {
	public JSONObject json;

	public JsonWrapper() {
		this.json = new JSONObject();
	}

	/**
	 * 构造函数，从字符串创建 JsonWrapper
	 * 
	 * @param raw 原始 JSON 字符串
	 */
	public JsonWrapper(String raw) {
		try {
			this.json = (null == raw || raw.trim().isEmpty()
					|| raw.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[] {}, 98))) ? new JSONObject()
							: new JSONObject(raw);
		} catch (JSONException e) {
			e.printStackTrace();
			json = new JSONObject();
		}
	}

	/**
	 * 构造函数，从 JSONObject 创建 JsonWrapper
	 * 
	 * @param json 原始 JSONObject
	 */
	public JsonWrapper(JSONObject json) {
		this.json = null == json ? new JSONObject() : json;
	}

	/**
	 * 添加 Double 类型的值
	 * 
	 * @param key   键
	 * @param value 值
	 * @return 当前对象，支持链式调用
	 */
	public JsonWrapper putDouble(String key, double value) {
		try {
			if (!TextUtils.isEmpty(key)) {
				json.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 添加 Integer 类型的值
	 * 
	 * @param key   键
	 * @param value 值
	 * @return 当前对象，支持链式调用
	 */
	public JsonWrapper putInt(String key, int value) {
		try {
			if (!TextUtils.isEmpty(key)) {
				json.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 添加 Long 类型的值
	 * 
	 * @param key   键
	 * @param value 值
	 * @return 当前对象，支持链式调用
	 */
	public JsonWrapper putLong(String key, long value) {
		try {
			if (!TextUtils.isEmpty(key)) {
				json.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 添加 Object 类型的值
	 * 
	 * @param key   键
	 * @param value 值
	 * @return 当前对象，支持链式调用
	 */
	public JsonWrapper putObject(String key, Object value) {
		try {
			if (!TextUtils.isEmpty(key) && null != value) {
				json.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 添加 String 类型的值
	 * 
	 * @param key   键
	 * @param value 值
	 * @return 当前对象，支持链式调用
	 */
	public JsonWrapper putString(String key, String value) {
		try {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				json.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 获取原始 JSONObject
	 * 
	 * @return JSONObject
	 */
	public JSONObject getJson() {
		return this.json;
	}

	/**
	 * 转换为 JSON 字符串
	 * 
	 * @return JSON 字符串
	 */
	@Override
	public String toString() {
		return json.toString();
	}
}
