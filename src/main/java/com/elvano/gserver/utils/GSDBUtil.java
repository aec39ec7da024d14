/*
 * Persists game roles and cached server results through a DbUtils database named "gsdkv2_d", using
 * one lazily created shared instance. A role is identified by five columns: g_id, u_id, s_id, r_id
 * and o_id, which hold game, user, server, role and op ids. The public methods first find the
 * stored row by that key, change it in memory, then write it back through the synchronized
 * three-argument saveOrUpdate. That write is handed to CustomExecutor when the caller is on the
 * main thread and runs inline otherwise. As a result, a main-thread caller may return before its
 * change reaches the database. Failures are printed and turned into null results or no-ops.
 */
package com.elvano.gserver.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.util.LogUtils;
import com.elvano.gserver.entity.GSDBRole;
import com.elvano.gserver.entity.GSDBServerResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GSDBUtil {

    /**
     * Created on the first getInstance call with the application context, so holding it does not
     * keep an Activity alive.
     */
    private DbUtils mDbUtils;

    private GSDBUtil() {
        super();
    }

    private static GSDBUtil instance;

    /**
     * A Context is needed on every call because the database handle is created here if it is still
     * missing.
     */
    public static synchronized GSDBUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GSDBUtil();
        }
        if (instance.mDbUtils == null) {
            instance.mDbUtils = DbUtils.create(context.getApplicationContext(),"gsdkv2_d");
        }
        return instance;
    }

    /**
     * 保存角色数据
     *
     * @param listData
     */
    public void saveOrUpdate(List<GSDBRole> listData) {
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                saveOrUpdate(listData.get(i),false);
            }
        }
    }

    /**
     * Merges data into the stored row with the same five-part key, or inserts it if no such row
     * exists; an empty key part makes the call a no-op.
     */
    public void saveOrUpdate(GSDBRole data,boolean isLegal) {
        if (TextUtils.isEmpty(data.getGameId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getUserId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getServerId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getRoleId())) {
            return;
        }
        if(TextUtils.isEmpty(data.getOpId())){
            return;
        }
        WhereBuilder builder = WhereBuilder.b();
        builder.and("g_id", "=", data.getGameId());
        builder.and("u_id", "=", data.getUserId());
        builder.and("s_id", "=", data.getServerId());
        builder.and("r_id", "=", data.getRoleId());
        builder.and("o_id","=",data.getOpId());
        GSDBRole dbRole = null;
        try {
            // A lookup failure leaves dbRole null, so the incoming role is saved as a new row.
            dbRole = mDbUtils.findFirst(Selector.from(GSDBRole.class).where(builder));
        } catch (DbException e1) {
            e1.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
        if (dbRole == null) {
            data.setLegal(isLegal);
            saveGSDBRole(data);
			return;
        }
        //已合法的角色不再改变合法状态
        if(!dbRole.isLegal()){
            dbRole.setLegal(isLegal);
        }
        //角色等级
        if (data.getRoleLevel() > dbRole.getRoleLevel()) {
            dbRole.setRoleLevel(data.getRoleLevel());
        }
        //角色vip等级
        if (data.getRoleVip() > dbRole.getRoleVip()) {
            dbRole.setRoleVip(data.getRoleVip());
        }
        //等级和vip等级均不低于库中记录时更新角色名
        if (!TextUtils.isEmpty(data.getRoleName()) && data.getRoleLevel() >= dbRole.getRoleLevel()
                && data.getRoleVip() >= dbRole.getRoleVip()) {
            dbRole.setRoleName(data.getRoleName());
        }
        if (!TextUtils.isEmpty(data.getRoleName()) && (data.getRoleLevel() > dbRole.getRoleLevel() || data.getRoleVip() > dbRole.getRoleVip())) {
            dbRole.setRoleName(data.getRoleName());
        }
        //修改时间
        if (data.getModifyTime() - dbRole.getModifyTime() > 0) {
            dbRole.setModifyTime(data.getModifyTime());
        }
        //登录时间
        if (data.getLoginTime() - dbRole.getLoginTime() > 0) {
            dbRole.setLoginTime(data.getLoginTime());
        }
        // An empty extend keeps the stored value rather than clearing it.
        if (!TextUtils.isEmpty(data.getExtend())) {
            dbRole.setExtend(data.getExtend());
        }
        saveGSDBRole(dbRole);
    }

    /**
     * Keeps database writes off the main thread; on a background thread the write happens before
     * this returns.
     */
    private void saveGSDBRole(final GSDBRole gsdbRole) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            CustomExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        saveOrUpdate(null, gsdbRole, null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } else {
            saveOrUpdate(null, gsdbRole, null);
        }
    }

    /**
     * 保存角色数据
     *
     * @param dataServers
     * @param data
     * @param listData
     */
    private synchronized void saveOrUpdate(GSDBServerResult dataServers, GSDBRole data, List<GSDBRole> listData) {
        try {
            if (dataServers != null) {
                mDbUtils.saveOrUpdate(dataServers);
            }
            if (data != null) {
                LogUtils.d("saveOrUpdate roleName =" + data.getRoleName());
                mDbUtils.saveOrUpdate(data);
            }
            if (listData != null) {
                LogUtils.d("saveOrUpdate listData =" + listData.size());
                mDbUtils.saveOrUpdateAll(listData);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 删除角色
     *
     * @param data
     */
    public void deleteRole(GSDBRole data) {
        if (TextUtils.isEmpty(data.getGameId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getUserId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getServerId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getRoleId())) {
            return;
        }
        if(TextUtils.isEmpty(data.getOpId())){
            return;
        }
        WhereBuilder builder = WhereBuilder.b();
        builder.and("g_id", "=", data.getGameId());
        builder.and("u_id", "=", data.getUserId());
        builder.and("s_id", "=", data.getServerId());
        builder.and("r_id", "=", data.getRoleId());
        builder.and("o_id","=",data.getOpId());
        GSDBRole dbRole = null;
        try {
            dbRole = mDbUtils.findFirst(Selector.from(GSDBRole.class).where(builder));
        } catch (DbException e1) {
            e1.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
        if (dbRole == null) {
            return;
        } else {
            try {
                mDbUtils.delete(dbRole);
            } catch (DbException e) {
                e.printStackTrace();
            }catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    }

    /**
     * 比较，然后删除多余的角色
     * @param gameID
     * @param opId
     * @param userID
     * @param ignoreOpId 是否忽略opid的影响
     * @param roles
     */
    public void clearRoles(String gameID, String opId, String userID,boolean ignoreOpId,
                           List<GSDBRole> roles) {
        List<GSDBRole> dbRoles = queryAllData(gameID,opId, userID,ignoreOpId);
        if (dbRoles != null && dbRoles.size() > 0) {
            if (roles == null) {
                roles = new ArrayList<GSDBRole>();
            }
            int len1 = dbRoles.size();
            int len2 = roles.size();
            for (int i = 0; i < len1; i++) {
                GSDBRole dbRole = dbRoles.get(i);
                boolean isSame = false;
                for (int j = 0; j < len2; j++) {
                    GSDBRole role = roles.get(j);
                    // sameRole also requires equal opId, so even with ignoreOpId true a stored
                    // role is kept only if an incoming role has the same opId.
                    if (sameRole(dbRole, role)) {
                        isSame = true;
                        break;
                    }
                }
                if (!isSame) {
                    if (!dbRole.isCreated()) {//标记为已创建的角色不清除
                        Log.e("result", "delete:" + dbRole.getServerId() + "," + dbRole.getRoleId());
                        deleteRole(dbRole);
                    }
                }
            }
        }
    }

    /**
     * 两条数据是否是同一个角色
     *
     * @param dbRole1
     * @param dbRole2
     * @return
     */
    private boolean sameRole(GSDBRole dbRole1, GSDBRole dbRole2) {
        if (!dbRole1.getGameId().equals(dbRole2.getGameId())) {
            return false;
        }
        if(!dbRole1.getOpId().equals(dbRole2.getOpId())){
            return false;
        }
        if (!dbRole1.getUserId().equals(dbRole2.getUserId())) {
            return false;
        }
        if (!dbRole1.getServerId().equals(dbRole2.getServerId())) {
            return false;
        }
        if (!dbRole1.getRoleId().equals(dbRole2.getRoleId())) {
            return false;
        }
        return true;
    }

    /**
     * Marks every stored role of one account on one server as legal and stores serverInfo on each.
     * Returns the updated list, or null when no role matches or input is missing.
     */
    public List<GSDBRole> updateLegal(String gameID, final String opId , String userID, final String serverInfo) {
        String serverId="";
        // A non-JSON serverInfo, or one without server_id, leaves serverId empty, and the check
        // below then returns null.
        try{
            JSONObject jsonObject = new JSONObject(serverInfo);
            serverId = jsonObject.getString("server_id");
        }catch (JSONException e){
            e.printStackTrace();
        }
        List<GSDBRole> dbRoles = null;
        if (TextUtils.isEmpty(gameID)) {
            return null;
        }
        if(TextUtils.isEmpty(opId)){
            return null;
        }
        if (TextUtils.isEmpty(userID)) {
            return null;
        }
        if (TextUtils.isEmpty(serverId)) {
            return null;
        }
        WhereBuilder builder = WhereBuilder.b();
        builder.and("g_id", "=", gameID);
        builder.and("u_id", "=", userID);
        builder.and("s_id", "=", serverId);
        builder.and("o_id","=",opId);
        try {
            dbRoles = mDbUtils.findAll(Selector.from(GSDBRole.class).where(builder));
            if (dbRoles != null && !dbRoles.isEmpty()) {
                // Final copy so the anonymous Runnable can capture the list.
                final List<GSDBRole> list = dbRoles;
                for(GSDBRole role : dbRoles){
                    role.setLegal(true);
                    role.setServerInfo(serverInfo.toString());
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    CustomExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                saveOrUpdate(null, null , list);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                } else {
                    saveOrUpdate(null, null , dbRoles);
                }
                // On the main thread the batch write may still be pending when the list is
                // returned.
                return dbRoles;
            } else {
                return null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the merge, this overwrites the login time even if it is earlier than the stored one;
     * it does nothing when no row matches.
     */
    public void saveLoginTime(String gameID, String opId,String userID, String serverID, String roleID, long loginTime) {
        if (TextUtils.isEmpty(gameID)) {
            return;
        }
        if(TextUtils.isEmpty(opId)){
            return;
        }
        if (TextUtils.isEmpty(userID)) {
            return;
        }
        if (TextUtils.isEmpty(serverID)) {
            return;
        }
        if (TextUtils.isEmpty(roleID)) {
            return;
        }
        WhereBuilder builder = WhereBuilder.b();
        builder.and("g_id", "=", gameID);
        builder.and("u_id", "=", userID);
        builder.and("s_id", "=", serverID);
        builder.and("r_id", "=", roleID);
        builder.and("o_id","=",opId);
        GSDBRole dbRole = null;
        try {
            dbRole = mDbUtils.findFirst(Selector.from(GSDBRole.class).where(builder));
            if (dbRole != null) {
                dbRole.setLoginTime(loginTime);
                saveGSDBRole(dbRole);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e2){
            e2.printStackTrace();
        }
    }

    /**
     * 批量设置角色的更新状态
     *
     * @param roles
     */
    public void saveUpdated(List<GSDBRole> roles, boolean updated) {
        if (roles != null && roles.size() > 0) {
            int len = roles.size();
            for (int i = 0; i < len; i++) {
                GSDBRole role = roles.get(i);
                saveUpdated(role, updated);
            }
        }
    }

    /**
     * @param data
     * @param updated
     */
    public void saveUpdated(GSDBRole data, boolean updated) {
        if (TextUtils.isEmpty(data.getGameId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getUserId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getServerId())) {
            return;
        }
        if (TextUtils.isEmpty(data.getRoleId())) {
            return;
        }
        if(TextUtils.isEmpty(data.getOpId())){
            return;
        }
        WhereBuilder builder = WhereBuilder.b();
        builder.and("g_id", "=", data.getGameId());
        builder.and("u_id", "=", data.getUserId());
        builder.and("s_id", "=", data.getServerId());
        builder.and("r_id", "=", data.getRoleId());
        builder.and("o_id","=",data.getOpId());
        GSDBRole dbRole = null;
        try {
            dbRole = mDbUtils.findFirst(Selector.from(GSDBRole.class).where(builder));
            if (dbRole != null) {
                dbRole.setUpdated(updated);
                dbRole.setCreated(false);
                saveGSDBRole(dbRole);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 获取登录账户下的所有角色信息
     *
     * @param gameId
     * @return
     */
    public List<GSDBRole> queryAllData(String gameId, String opId,String userId,boolean ignoreOpId) {
        try {
            WhereBuilder builder = WhereBuilder.b();
            builder.and("g_id", "=", gameId);
            builder.and("u_id", "=", userId);
            if(!ignoreOpId)
                builder.and("o_id","=",opId);
            List<GSDBRole> listDb = mDbUtils.findAll(Selector.from(GSDBRole.class).where(builder).orderBy(
                    "l_t", true));
            return listDb;
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * 获取登录账户下的所有合法角色信息
     * @param gameId
     * @param userId
     * @param ignoreOpId
     * @return
     */
    public List<GSDBRole> queryLegalData(String gameId, String opId,String userId,boolean ignoreOpId) {
        try {
            WhereBuilder builder = WhereBuilder.b();
            builder.and("g_id", "=", gameId);
            builder.and("u_id", "=", userId);
            builder.and("is_legal","=",true);
            if(!ignoreOpId)
                builder.and("o_id","=",opId);
            List<GSDBRole> listDb = mDbUtils.findAll(Selector.from(GSDBRole.class).where(builder).orderBy(
                    "l_t", true));
            return listDb;
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * 获取需要更新的角色
     *
     * @return
     */
    public List<GSDBRole> queryUpdateData(String gameId, String opId) {
        List<GSDBRole> listDb;
        try {
            WhereBuilder builder = WhereBuilder.b();
            builder.and("g_id", "=", gameId);
            builder.and("o_id","=",opId);
            builder.and( "up", "=", false);
            listDb = mDbUtils.findAll(Selector.from(GSDBRole.class).where(builder));
            return listDb;
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same main-thread rule as role writes; context is not used.
     */
    public void saveOrUpdateServerResult(final GSDBServerResult data, Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CustomExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveOrUpdate(data, null, null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            } else {
                saveOrUpdate(data, null, null);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void deleteServerResult(GSDBServerResult data){
        try {
            mDbUtils.delete(data);
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns the first cached result stored under the given query_md5, or null if none matches or
     * the lookup fails.
     */
    public GSDBServerResult queryServerResult(String queryMd5) {
        try {
            WhereBuilder builder = WhereBuilder.b();
            builder.and("query_md5", "=", queryMd5);
            return mDbUtils.findFirst(Selector.from(GSDBServerResult.class).where(builder));
        } catch (DbException e) {
            e.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }
}
