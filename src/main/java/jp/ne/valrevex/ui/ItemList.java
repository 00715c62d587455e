/*
 * A thin wrapper around an ArrayList that answers out-of-range reads with null instead of
 * throwing.
 */
package jp.ne.valrevex.ui;

import java.util.ArrayList;

public class ItemList<T> {
	
	private ArrayList<T> items = new ArrayList<T>();
	
	/**
	 * 要素数を取得
	 */
	public int size() {
		return items.size();
	}

	/**
	 * 要素を取得
	 */
	public T get(int index) {
		// Any exception, such as for index -1 or size(), yields null; removeAt throws for the same
		// indexes.
		T item = null;
		try {
			item = items.get(index);
		}
		catch (Exception e) {
		}
		return item;
	}
	
	/**
	 * 要素の挿入
	 */
	public void insert(int index, T item) {
		items.add(index, item);
	}
	
	/**
	 * 要素の追加
	 */
	public void add(T item) {
		items.add(item);
	}
	
	/**
	 * 指定されたインデックスの要素の削除
	 */
	public T removeAt(int index) {
		return items.remove(index);
	}
	
	/**
	 * 一致した要素の削除
	 */
	public T remove(T item) {
		// Removes the first equal element and returns the item only if something was removed.
		T ret = null;
		if(items.remove(item)) {
			ret = item;
		}
		return ret;
	}
	
	/**
	 * すべての要素を削除
	 */
	public void clear() {
		items.clear();
	}
	
	/**
	 * 要素のインデックスを取得
	 */
	public int indexOf(T item) {
		return items.indexOf(item);
	}
	
	/**
	 * 要素が含まれているか
	 */
	public boolean contains(T item) {
		return items.contains(item);
	}
}
