package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.selterio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Area tree for the offline download picker. Nodes come one level at a time (addData hangs them
 * under their parent by pId); only the rows of expanded parents are shown. Checking a row checks
 * everything under it, and a parent stays checked while any child is.
 */
public class OfflineMapAreaSelectAdapter extends BaseAdapter {
    private Context context;
    /** every node, in tree order */
    private List<Node> allNodes = new ArrayList<>();
    /** the rows on show */
    private List<Node> visibleNodes = new ArrayList<>();
    private int iconExpand;
    private int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * Nodes above defaultExpandLevel start expanded; the picker passes 0, so only roots show.
     */
    public OfflineMapAreaSelectAdapter(ListView listView, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.context = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        addData(datas);
        for (Node node : allNodes) {
            node.setExpand(node.getLevel() < defaultExpandLevel);
        }
        refreshVisible();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with loaded children opens or closes here; the listener may load children.
                if (visibleNodes.get(position).getChildren().size() != 0) {
                    expandOrCollapse(position);
                }
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(visibleNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public List<Node> getAllNodes() {
        return allNodes;
    }

    /**
     * Hangs each new node under the node whose id is its pId; a node whose parent is unknown
     * becomes a root. Children take the parent's check, so a checked province stays whole.
     */
    public void addData(List<Node> datas) {
        for (Node node : datas) {
            Node parentNode = null;
            for (Node n : allNodes) {
                if (n.getId().equals(node.getpId())) {
                    parentNode = n;
                    break;
                }
            }
            if (parentNode != null) {
                node.setParent(parentNode);
                parentNode.getChildren().add(node);
                node.setChecked(parentNode.isChecked());
            }
            node.setExpand(false);
        }
        // Rebuilt from the roots so that children follow their parent.
        List<Node> roots = new ArrayList<>();
        for (Node n : allNodes) {
            if (n.isRoot()) {
                roots.add(n);
            }
        }
        for (Node node : datas) {
            if (node.isRoot()) {
                roots.add(node);
            }
        }
        allNodes.clear();
        for (Node root : roots) {
            addWithChildren(root);
        }
        refreshVisible();
    }

    private void addWithChildren(Node node) {
        allNodes.add(node);
        for (Node child : node.getChildren()) {
            addWithChildren(child);
        }
    }

    /**
     * Opens or closes the row at a shown position. The caller notifies the list.
     */
    public void expandOrCollapse(int position) {
        if (position < 0 || position >= visibleNodes.size()) {
            return;
        }
        Node node = visibleNodes.get(position);
        node.setExpand(!node.isExpand());
        refreshVisible();
        notifyDataSetChanged();
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (node.isRoot() || isParentExpand(node)) {
                visibleNodes.add(node);
            }
        }
    }

    private boolean isParentExpand(Node node) {
        Node parentNode = node.getParent();
        while (parentNode != null) {
            if (!parentNode.isExpand()) {
                return false;
            }
            parentNode = parentNode.getParent();
        }
        return true;
    }

    private void setChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChecked(child, checked);
        }
    }

    /**
     * A parent is checked while at least one of its children is.
     */
    private void checkParents(Node node) {
        Node parentNode = node.getParent();
        while (parentNode != null) {
            boolean anyChecked = false;
            for (Node child : parentNode.getChildren()) {
                if (child.isChecked()) {
                    anyChecked = true;
                    break;
                }
            }
            parentNode.setChecked(anyChecked);
            parentNode = parentNode.getParent();
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Node node = visibleNodes.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_area_select, null);
            mHolder = new ViewHolder();
            mHolder.ivAreaExpand = convertView.findViewById(R.id.iv_area_expand);
            mHolder.tvAreaName = convertView.findViewById(R.id.tv_area_name);
            mHolder.cbArea = convertView.findViewById(R.id.cb_area);
            // Not focusable, so the row itself still takes the list's item clicks.
            mHolder.cbArea.setFocusable(false);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // 20dp of indent per level.
        int indent = (int) (20 * context.getResources().getDisplayMetrics().density);
        convertView.setPadding(indent * node.getLevel(), 0, 0, 0);
        mHolder.tvAreaName.setText(node.getName());
        // Levels 0 and 1 can still load children; level 2 is a leaf.
        if (node.getLevel() < 2) {
            mHolder.ivAreaExpand.setVisibility(View.VISIBLE);
            mHolder.ivAreaExpand.setImageResource(node.isExpand() ? iconExpand : iconNoExpand);
        } else {
            mHolder.ivAreaExpand.setVisibility(View.INVISIBLE);
        }
        mHolder.cbArea.setChecked(node.isChecked());
        mHolder.cbArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(node, ((CheckBox) v).isChecked());
                checkParents(node);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView ivAreaExpand;
        TextView tvAreaName;
        CheckBox cbArea;
    }
}
