/*
 * Adds, replaces and removes elements in a list the caller owns, matching elements with equals
 * through indexOf and remove. The batch upsert calls the single upsert once per item, and each
 * method returns without change when the list or element is null.
 */
package com.evdetra.sdk.utils;

import java.util.List;

public class ListDataDealWith {

    /**
     * 新增或修改list中的一条数据
     *
     * @param srcList
     * @param element
     * @param <T>
     */
    public static <T> void updateObjListData(List<T> srcList, T element) {
        if (srcList == null || element == null) {
            return;
        }
        // Only the first equal element is replaced; any later duplicates stay as they are.
        int index = srcList.indexOf(element);
        if (index == -1) {
            srcList.add(element);
        } else {
            srcList.set(index, element);
        }
    }

    /**
     * 批量新增或修改list的数据
     *
     * @param sourceList
     * @param elementList
     * @param <T>
     */
    public static <T> void updateObjListData(List<T> sourceList, List<T> elementList) {
        if (sourceList == null || elementList == null) {
            return;
        }
        // Null items are skipped by the single upsert, and of two equal items in one batch only
        // the later one is left.
        for (T t : elementList) {
            updateObjListData(sourceList, t);
        }
    }

    /**
     * 从list中删除一条数据
     *
     * @param srcList
     * @param element
     * @param <T>
     */
    public static <T> void removeObjOnList(List<T> srcList, T element) {
        if (srcList == null || element == null) {
            return;
        }

        // Removes only the first equal element.
        srcList.remove(element);
    }

}
