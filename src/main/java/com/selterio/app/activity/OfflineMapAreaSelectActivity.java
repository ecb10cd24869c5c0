/*
 * Lets the user pick download areas from a tree that loads one level at a time, and returns the
 * picked cities to the caller. The presenter is first asked for the areas under parent 0. Each
 * response is turned into tree nodes: the first response builds the adapter, and later ones are
 * appended under the node that was last clicked. Tapping the title bar's right button walks the
 * checked nodes down from the checked roots. It collects the selected City beans and returns them
 * in an AreaSelectBound under "area_select", together with the download result code.
 */
package com.selterio.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.OnTreeNodeClickListener;
import com.selterio.app.R;
import com.selterio.app.adapter.OfflineMapAreaSelectAdapter;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.AreaSelectBound;
import com.selterio.app.bean.AreaSelectResponse;
import com.selterio.app.bean.City;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.offline_area_select.OfflineMapAreaSelectPresenter;
import com.selterio.app.mvp.offline_area_select.OfflineMapAreaSelectView;
import com.selterio.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapAreaSelectActivity extends BaseActivity<OfflineMapAreaSelectPresenter> implements OfflineMapAreaSelectView {


	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.listview)
	ListView listview;
	private OfflineMapAreaSelectAdapter mAdapter;

	/**
	 * Both lists are rebuilt on each right-button tap: allCheckedList holds every checked node at
	 * any level, and checkedList holds only the cities that are returned.
	 */
	ArrayList<Node> allCheckedList = new ArrayList<>();

	ArrayList<City> checkedList = new ArrayList<>();

	@Override
	protected OfflineMapAreaSelectPresenter createPresenter() {
		return new OfflineMapAreaSelectPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_offline_map_area_select;
	}

	@Override
	protected void addListener() {
		titleBar.setOnTitleBarListener(new OnTitleBarListener() {
			@Override
			public void onLeftClick(View v) {
				finish();
			}

			@Override
			public void onTitleClick(View v) {

			}

			@Override
			public void onRightClick(View v) {
				if (mAdapter != null) {

					// Clearing first keeps repeated taps from piling up cities picked on an
					// earlier tap.
					checkedList.clear();
					allCheckedList.clear();

					List<Node> allNodes = mAdapter.getAllNodes();

					if (allNodes.size() != 0) {
						for (int i = 0; i < allNodes.size(); i++) {
							Node node = allNodes.get(i);
							boolean checked = node.isChecked();
							if (checked) {
								allCheckedList.add(node);
							}
						}
					}


					// Only checked roots are walked from here on; their descendants are reached
					// through getChildren, not through allCheckedList.
					ArrayList<Node> rootList = new ArrayList<>();


					if (allCheckedList.size() != 0) {
						for (int i = 0; i < allCheckedList.size(); i++) {
							Node node = allCheckedList.get(i);
							boolean root = node.isRoot();

							if (root) {

								rootList.add(node);

							}

						}

					}

					if (rootList.size() != 0) {

						for (int j = 0; j < rootList.size(); j++) {

							Node root = rootList.get(j);

							List<Node> rootChildren = root.getChildren();

							// A checked root whose children were never loaded is returned whole;
							// otherwise only its checked children count, so a checked root with no
							// checked child adds nothing.
							if (rootChildren.size() != 0) {

								for (int k = 0; k < rootChildren.size(); k++) {

									Node first = rootChildren.get(k);
									City bean1 = null;

									if (first.isChecked()) {

										List<Node> firstChildren = first.getChildren();


										// The same rule applies one level down: a checked child
										// with no loaded children is returned itself, otherwise
										// only its checked grandchildren are.
										if (firstChildren.size() != 0) {

											for (int l = 0; l < firstChildren.size(); l++) {

												Node second = firstChildren.get(l);

												if (second.isChecked()) {

													bean1 = (City) second.bean;

													checkedList.add(bean1);
												}

											}

										} else {

											bean1 = (City) first.bean;

											checkedList.add(bean1);
										}


									}


								}
							} else {

								City bean1 = (City) root.bean;

								checkedList.add(bean1);


							}

						}


					}

					// With nothing selected the tap has no effect and the screen stays open.
					if (checkedList.size() != 0) {

						AreaSelectBound bound = new AreaSelectBound();
						bound.setData(checkedList);

						Intent intent = new Intent();
						intent.putExtra("area_select", bound);
						setResult(Global.Result_Download_Area_Select_Activity, intent);

						finish();

					}
				}


			}
		});
	}

	@Override
	protected void initView() {


		//获取顶层区域
		presenter.getDownloadArea(0);

	}

	@Override
	public void onGetAreaSuccess(AreaSelectResponse areaResponse) {
		if (areaResponse.isStatus()) {
			if (areaResponse.getData() != null) {

				List<Node> mNodes = new ArrayList<>();
				List<City> area = areaResponse.getData().getData();

				for (City city : area) {

					int id = city.getId();

					int parent_id = city.getParent_id();

					String name = city.getName();

					// Ids become strings so the tree can link each node under the node whose id
					// equals its parent_id; for example, id 12 with parent_id 3 sits under node
					// "3".
					Node node = new Node(id + "", parent_id + "", name, city);

					mNodes.add(node);


				}
				// Only the first response creates the adapter; later responses hold children of a
				// clicked node, so they are appended and the row at clickPosition is passed to
				// expandOrCollapse.
				if (mAdapter == null) {
					mAdapter = new OfflineMapAreaSelectAdapter(listview, this, mNodes, 0, R.drawable.down_arrow3, R.drawable.right_arrow);
					listview.setAdapter(mAdapter);
				} else {
					mAdapter.addData(mNodes);
					mAdapter.expandOrCollapse(clickPosition);
					mAdapter.notifyDataSetChanged();
				}

				mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
					@Override
					public void onClick(Node node, int position) {

						// Children load lazily and only for nodes whose level is below 2; a node
						// that already has children triggers no request, so each node is fetched
						// at most once.
						if (node.getLevel() < 2) {

							clickPosition = position;

							List<Node> children = node.getChildren();

							String id = (String) node.getId();

							if (children.size() == 0) {

								presenter.getDownloadArea(Integer.parseInt(id));

							}
						}
					}

				});


			}
		} else {
			ToastUtils.showShort(getApplicationContext(), areaResponse.getDes());
		}
	}

	/**
	 * Set by the click listener and read when the matching response arrives, which ties each
	 * response to the row that requested it.
	 */
	int clickPosition;


	private void test() {
	}

}
