// Stand-in for the multilevel tree list's Node (library not served here).
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a tree: its id, its parent's id, a name and the caller's bean. Whoever builds
 * the tree links parents and children.
 */
public class Node {

    private final String id;
    private final String pId;
    private final String name;
    public Object bean;
    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private boolean isExpand;
    private boolean isChecked;

    public Node(String id, String pId, String name, Object bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public Object getId() {
        return id;
    }

    public Object getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    /**
     * 0 for a root, one more for each parent above.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
