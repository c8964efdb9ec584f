package com.fensario.redballroll.services;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most capacity entries. Adding past the capacity drops the least recently used
 * entry and hands it to the listener.
 */
public class LRUCache<K, V> {

	public interface CacheEntryRemovedListener<K, V> {
		void notifyEntryRemoved(K key, V value);
	}

	private final Map<K, V> entries;
	private CacheEntryRemovedListener<K, V> entryRemovedListener;

	public LRUCache(final int capacity) {
		// Access order: get() and add() move an entry to the end, so the eldest is the least
		// recently used.
		entries = new LinkedHashMap<K, V>(capacity + 1, 1f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				if (size() > capacity) {
					entryRemovedListener.notifyEntryRemoved(eldest.getKey(), eldest.getValue());
					return true;
				}
				return false;
			}
		};
	}

	public void setEntryRemovedListener(CacheEntryRemovedListener<K, V> entryRemovedListener) {
		this.entryRemovedListener = entryRemovedListener;
	}

	public void add(K key, V value) {
		entries.put(key, value);
	}

	public V get(K key) {
		return entries.get(key);
	}

	public Collection<V> retrieveAll() {
		return entries.values();
	}
}
