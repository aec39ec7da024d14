/*
 * Row type for one statistics event, mapped through DbUtils' annotations to the table
 * internal_info.
 */
package com.elvano.analysis.internal;

import com.elvano.android.framework.db.annotation.Column;
import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;

/**
 * 一条待上传的统计事件
 */
@Table(name = "internal_info")
public class InternalInfo {
    /**
     * An int id of 0 counts as unset in DbUtils.saveOrUpdate, so a new event is inserted and its
     * row id written back here.
     */
    @Id
    private int id;
    @Column(column = "event_id")
    public String eventId;
    public String tag;
    @Column(column = "event_desc")
    public String eventDesc;
    public String label;
    public String extra;
    /**
     * Only settable through setCreateTime; DbUtils reads and writes it through reflection.
     */
    @Column(column = "create_time")
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
