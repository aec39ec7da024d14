/*
 * Cache entity for a server list result in gs_server_result, stored with its queryMd5 key and
 * saveTime. result has no @Column, and the public fields are read and written directly.
 */
package com.elvano.gserver.entity;

import com.elvano.android.framework.db.annotation.Column;
import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;

/**
 * 缓存的区服列表结果，以查询参数的 MD5 为键
 */
@Table(name = "gs_server_result")
public class GSDBServerResult {
    @Id
    private int id;
    @Column(column = "query_md5")
    public String queryMd5;
    public String result;
    @Column(column = "save_time")
    public long saveTime;
}
