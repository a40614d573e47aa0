/*
 * Shows messages in a swipeable list that is fetched once in onCreate. A tap marks one message
 * read, the right swipe menu deletes one, and the header button marks them all read. Taps, swipe
 * clicks and the header button all go through editMessageState, which calls the server and, only
 * on success, changes messageModelList, refreshes the adapter and keeps the stored badge count and
 * the launcher badge equal. messageModelList is shared by the adapter, both click listeners and
 * the server callbacks, and row positions index straight into it. The swipe creator and listener
 * are built in initView but are attached only in initData, once data has arrived.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.project.model.MessageModel;
import com.soldelor.enterprise.project.utils.BadgeUtils;
import com.soldelor.enterprise.project.utils.UserInfoUtil;
import com.soldelor.enterprise.project.view.BaseRecyclerHolder;
import com.soldelor.enterprise.project.view.CommonAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter adapter;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the server's list in initData. Handlers use row positions as
     * indexes here, so it must stay in the same order as the displayed rows.
     */
    private List<MessageModel> messageModelList = new ArrayList<>();
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    /**
     * READ and DELETE are sent as the state argument to the server. READ is also the state stored
     * locally after a read, while state 0 means unread in the row binding and the badge logic.
     */
    private int READ = 1;
    private int DELETE = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // initView must run first so that recyclerView and the swipe objects exist before the
        // fetch callback uses them.
        initView();
        initData();
    }

    private void initView() {
        TextView title = findViewById(R.id.title);
        title.setText("消息中心");
        findViewById(R.id.head_back).setOnClickListener(this);
        findViewById(R.id.read).setOnClickListener(this);
        // This only builds the creator and the listener; initData attaches them to recyclerView
        // once the list arrives.
        setSwipeMenu();
        recyclerView = findViewById(R.id.message_list);
    }

    private void setSwipeMenu() {
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Fixed width for the delete button; its height fills the row.
                int width = 160;
                SwipeMenuItem deleteItem = new SwipeMenuItem(MessageActivity.this)
                        .setBackgroundColor(getResources().getColor(R.color.red))
                        .setText("删除")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // The left menu stays empty and the single right item sits at menu position 0,
                // which is the only case the click listener acts on.
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };

        swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before any handling, so the row does not stay open even when
                // the click is ignored.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                // adapterPosition is the row's index in messageModelList, while position is the
                // index of the tapped item within the swipe menu.
                int position = menuBridge.getPosition();

                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    switch (position) {
                        case 0:
                            // "unit" selects single-message handling, and the row is removed only
                            // after the server reports success.
                            editMessageState(String.valueOf(messageModelList.get(adapterPosition).getId()), DELETE, "unit", adapterPosition);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    private void initData() {
        MicroDecorationApi.getInstance().getMessage(new DisposableObserver<List<MessageModel>>() {
            @Override
            public void onNext(List<MessageModel> messageModels) {
                // The list reference is replaced, and the layout manager and adapter are rebuilt
                // each time onNext runs.
                messageModelList = messageModels;

                linearLayoutManager = new LinearLayoutManager(MessageActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new CommonAdapter<MessageModel>(MessageActivity.this, messageModelList, R.layout.item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, MessageModel model, int position, boolean isScrolling) {
                        holder.setText(R.id.title, model.getTitle());
                        holder.setText(R.id.content, "内容：" + model.getContent());
                        holder.setText(R.id.time, "时间：" + model.getCreate_time());
                        // The arrow shows only for a non-null, non-empty redirect URL.
                        if (model.getRedirect_url() != null && !"".equals(model.getRedirect_url())) {
                            holder.setVisible(R.id.arrow, View.VISIBLE);
                        } else {
                            holder.setVisible(R.id.arrow, View.GONE);
                        }
                        // State 0 is unread and shows the dot; any other state hides it.
                        if (model.getState() == 0) {
                            holder.setVisible(R.id.circle, View.VISIBLE);
                        } else {
                            holder.setVisible(R.id.circle, View.GONE);
                        }
                    }
                };
                adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // Already-read rows (state 1) return early, so the server is not called.
                        // A row tapped twice before the reply lowers the badge once (see
                        // editMessageState).
                        if (messageModelList.get(position).getState() == READ) {
                            return;
                        }
                        // Hides the dot on the row on screen at once, ahead of the server reply.
                        // The model's state changes only in editMessageState, on success.
                        View itemView = linearLayoutManager.findViewByPosition(position);
                        itemView.findViewById(R.id.circle).setVisibility(View.GONE);
                        editMessageState(String.valueOf(messageModelList.get(position).getId()), READ, "unit", position);
                    }
                });
                // Detaching the adapter first lets the swipe creator and listener be set before
                // the new adapter is attached. This order is repeated on every fetch.
                recyclerView.setAdapter(null);
                recyclerView.setSwipeMenuCreator(swipeMenuCreator);
                recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the exception message is shown and the list keeps its previous
                // contents.
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * For "unit", id and position name one message, and the local list changes only after the
     * server succeeds. Reading or deleting an unread message lowers the badge by one (5 becomes 4).
     * For "all", id and position are ignored and the badge is set to 0.
     */
    private void editMessageState(String messageId, final int state, final String method, final int position) {
        MicroDecorationApi.getInstance().editMessageState(messageId, state, method, new DisposableObserver() {
            @Override
            public void onNext(Object data) {
                if ("unit".equals(method)) {
                    // Only a message still unread when the server answers lowers the badge, so a
                    // second reply for the same row or deleting a read row leaves it as it is.
                    boolean unread = messageModelList.get(position).getState() == 0;
                    if (state == DELETE) {
                        // Removing shifts later rows down by one, and notifyDataSetChanged rebinds
                        // them all so positions match the list again. For example, deleting index
                        // 2 of 5 rows leaves 4, and the old index 3 becomes 2.
                        messageModelList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only the model changes here, because the tap handler has already hidden
                        // the dot on screen.
                        messageModelList.get(position).setState(READ);
                    }

                    if (unread) {
                        int badgeCount = UserInfoUtil.Companion.getBadgeCount();
                        badgeCount = badgeCount - 1;
                        // The stored count and the launcher badge get the same value so the two
                        // stay equal.
                        UserInfoUtil.Companion.setBadgeCount(badgeCount);
                        BadgeUtils.setCount(badgeCount, MessageActivity.this);
                    }
                } else if ("all".equals(method)) {
                    // The rows become read here too: their dots go and a later tap or delete no
                    // longer lowers the badge.
                    for (MessageModel model : messageModelList) {
                        model.setState(READ);
                    }
                    // adapter is still null if mark-all is pressed before the fetch delivers, so
                    // the refresh is skipped in that case.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Set to 0 whatever the previous count was.
                    UserInfoUtil.Companion.setBadgeCount(0);
                    BadgeUtils.setCount(0, MessageActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing local changes: the list, the dots and the badge stay as they
                // were.
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                // Closes the screen without any server call.
                finish();
                break;
            case R.id.read:
                // Mark-all sends an empty id and an unused position.
                editMessageState("", READ, "all", 0);
                break;
            default:
                break;
        }
    }
}
