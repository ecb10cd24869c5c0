// Stand-in for the multilevel tree list's OnTreeNodeClickListener (library not served here).
package com.multilevel.treelist;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
