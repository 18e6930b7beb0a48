/*
 * Receives a whole query result as one list; MediaStoreHelper calls it on the main thread.
 */
package com.draderix.pdfedit.utils;

import java.util.List;

/**
 * 文件查询结果回调
 */
public interface FileResultCallback<T> {

    void onResultCallback(List<T> files);
}
