// Stand-in for KunMinX's LinkageRecyclerView BaseGroupedItem (library not served here).
package com.kunminx.linkage.bean;

/**
 * One row of a linkage list: a group header (isHeader, header) or an item (info).
 */
public abstract class BaseGroupedItem<T> {

    public boolean isHeader;
    public T info;
    public String header;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.info = info;
    }
}
