/*
 * Keeps the signed-in user's profile, login values, device states and home selections as key/value
 * pairs in one private Android SharedPreferences file. init must run first to store the Context
 * and file name, and every later call reopens that same file by name. Each save method writes one
 * key through an Editor, and each get method reads the same key with its own default when the key
 * is absent. Because every method shares one file, the key strings form a single namespace, and
 * logout empties all of it at once.
 */
package com.soldelor.enterprise.proder.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoUtil {
    /**
     * Static and shared by every method; it stays null until init runs, so any save or get called
     * earlier throws NullPointerException at getSharedPreferences.
     */
    static Context mContext;
    /**
     * Name of the one preferences file all methods open; calling init again with another name
     * sends later reads and writes to a different file while earlier values stay in the old one.
     */
    private static String flieName;


    /**
     * Only stores the two values, with no checks; it must be called before any other method in
     * this class.
     */
    public static void init(Context context, String fileName) {
        flieName = fileName;
        mContext = context;
    }

    //存储用户id
    public static void saveUserId(String userId){
        // Within one process, getSharedPreferences returns the same instance for the same name, so
        // reopening the file in every method reads the same in-memory data and does not reload it
        // from disk.
        SharedPreferences userid=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=userid.edit();
        editor.putString("userid",userId);
        // commit writes to disk synchronously on the calling thread and returns a boolean, which
        // is not checked here.
        editor.commit();
    }

    //获取users用户id
    public static String getUserId(){
        SharedPreferences preferences=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // A null default lets callers tell a missing id, never saved or cleared by logout, from a
        // saved one.
        return preferences.getString("userid",null);
    }


    //存储 客户 编号
    public static void saveCustomerCode(int customerCode){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        // Stored as an int, so this key must be read with getInt; reading an int entry with
        // getString throws ClassCastException.
        editor.putInt("customerCode",customerCode);
        editor.commit();
    }

    //存储用户昵称
    public static void saveName(String name){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        editor.putString("name",name);
        editor.commit();
    }
    //获取用户 姓名
    public static String getName(){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // When no name is saved, a fixed placeholder text is returned instead of null, so a saved
        // value equal to that text looks the same as an unset one.
        return info.getString("name","暂无昵称");
    }
    //存储用户管理人
    public static void saveManager(int manager){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        // The key is "mana", not the method name, and getManager must use the same string.
        editor.putInt("mana",manager);
        editor.commit();
    }
    //获取用户管理人
    public static int getManager(){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Returns 0 when nothing is saved, so a stored 0 cannot be told apart from a missing
        // value.
        return info.getInt("mana",0);
    }

    //存储用户邮件
    public static void saveEmail(String email){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        editor.putString("email",email);
        editor.commit();
    }

    //获取用户邮件
    public static String getEmail(){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        return info.getString("email","暂无邮箱");
    }

    //存储用户qq
    public static void saveQQ(String qq){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        editor.putString("qq",qq);
        editor.commit();
    }

    //获取用户qq
    public static String getQQ(){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        return info.getString("qq","暂无qq");
    }

    //存储用户地址
    public static void saveAddr(String addr){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        editor.putString("addr",addr);
        editor.commit();
    }
    //获取用户地址
    public static String getAddr(){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        return info.getString("addr","暂无地址");
    }

    //存储erpurl
    public static void saveErpUrl(String url){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        editor.putString("erpUrl",url);
        editor.commit();
    }
    //获取erpurl
    public static String getErpUrl(){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Returns a fixed default host string, not null, when no URL has been saved.
        return info.getString("erpUrl","erp.example");
    }

    //保存用户手机号
    public static void saveUserPhone(String mPhone){
        SharedPreferences account=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=account.edit();
        // The phone number is kept under the key "account", and getUserPhone reads that same key.
        editor.putString("account",mPhone);
        editor.commit();
    }
    //获取用户手机号
    public static String getUserPhone(){
        SharedPreferences account=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        return account.getString("account",null);
    }
    //保存用户密码
    public static void saveUserPw(String mPassword){
        SharedPreferences pw=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pw.edit();
        editor.putString("pw",mPassword);
        editor.commit();
    }
    //获取用户密码
    public static String getUserPw(){
        SharedPreferences pw=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        return pw.getString("pw",null);
    }
    //保存用户token
    public static void saveUserToken(String mToken){
        SharedPreferences token=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=token.edit();
        editor.putString("token",mToken);
        editor.commit();
    }
    //获取用户Token
    public static String getUserToken(){
        SharedPreferences token=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Null when no token is saved or after logout.
        return token.getString("token",null);
    }


    //保存宽度
    public static void saveWidth(int width){
        SharedPreferences kuan=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=kuan.edit();
        // The width goes under the key "kuan", which getWidth also reads.
        editor.putInt("kuan",width);
        editor.commit();
    }

    //保存用户角色
    public static void saveUserRole(String role){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=info.edit();
        editor.putString("role",role);
        editor.commit();
    }

    //获取用户角色
    public static String getUserRole(){
        SharedPreferences info=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Null when no role has been saved.
        return info.getString("role",null);
    }


    //获取宽度
    public static int getWidth(){
        SharedPreferences kuan=mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Returns 0 until saveWidth has run.
        return kuan.getInt("kuan",0);
    }
    //退出登录
    public static void logout(){
        SharedPreferences user =mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=user.edit();
        // clear removes every key in the file, not only the login fields. Module states, saved
        // SSID passwords, house and room ids, the width and device statuses are all removed, and
        // every getter then returns its default.
        editor.clear();
        editor.commit();
    }

    //保存设备的 BroadLink的状态
    public static void saveBroadLinkStatus(String status) {
        SharedPreferences user = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("BroadLinkStatus", status);
        editor.commit();
    }

    //获取设备的 BroadLink的状态
    public static String getBroadLinkStatus(){
        SharedPreferences user =mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Null until a status is saved.
        return user.getString("BroadLinkStatus",null);
    }

    //保存设备的 Ez设备的状态
    public static void saveEzStatus(String status) {
        SharedPreferences user = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("EzStatus", status);
        editor.commit();
    }

    //获取设备的 Ez设备的状态
    public static String getEzStatus(){
        SharedPreferences user =mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        return user.getString("EzStatus",null);
    }

    //保存用户访问BroadLink的密码
    public static void saveBroadLinkPwd(String pwd) {
        SharedPreferences user = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("BroadLinkPwd", pwd);
        editor.commit();
    }

    //获取用户访问BroadLink的密码
    public static String getBroadLinkPwd(){
        SharedPreferences user =mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Null when no password is saved.
        return user.getString("BroadLinkPwd",null);
    }


    //保存 门锁的授权码token值
    public static void saveLockAccessToken(String accessToken) {
        SharedPreferences user = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("LockAccessToken", accessToken);
        editor.commit();
    }
    //保存 门锁的授权码refreshToken值
    public static void saveLockRefreshToken(String refreshToken) {
        SharedPreferences user = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        editor.putString("LockRefreshToken", refreshToken);
        editor.commit();
    }

    //获取 门锁的授权码token值
    public static String getLockAccessToken(){
        SharedPreferences user =mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Unlike most getters here, this one defaults to an empty string rather than null, so a
        // null check does not detect a missing token.
        return user.getString("LockAccessToken","");
    }
    //获取 门锁的授权码refreshToken值
    public static String getLockRefreshToken(){
        SharedPreferences user =mContext.getSharedPreferences(flieName,Context.MODE_PRIVATE);
        // Also defaults to an empty string when absent.
        return user.getString("LockRefreshToken","");
    }

    //保存热点的 name 和 pwd
    public static void setSSID(String name, String pwd) {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor info = id.edit();
        // The SSID itself is the key and the password is the value. It sits in the same file as
        // fixed keys, so an SSID equal to a key such as "token" would share that entry.
        info.putString(name,pwd);
        info.commit();
    }

    //根据SSID 获取 PWD
    public static String getPwdBySSID(String name) {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        // Null when this SSID has no saved password; the name must match exactly as passed to
        // setSSID.
        return id.getString(name, null);


    }

    //保存houseId
    public static void setLocalHouseId(String houseId) {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor info = id.edit();
        info.putString("houseId", houseId);
        info.commit();
    }

    //获取 houseId
    public static String getLocalHouseId() {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        // Null until a house is selected and saved.
        return id.getString("houseId", null);
    }


    //保存 roomId
    public static void setLocalRoomId(String roomId) {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor info = id.edit();
        info.putString("roomId", roomId);
        info.commit();
    }

    //获取 roomId
    public static String getLocalRoomId() {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        // Null when no room id is stored.
        return id.getString("roomId", null);
    }

    //保存 房屋的名字
    public static void setLocalHouseName(String name) {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor info = id.edit();
        info.putString("houseName", name);
        info.commit();
    }

   //获取 房屋的名字
    public static String getLocalHouseName() {
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        return id.getString("houseName",null);
    }

    //保存各个module是否开启  key是Model  state是状态
    public static void setLocalMoudleState(String key,String state){
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor info = id.edit();
        // Caller-chosen key stored directly, so module keys share the file's namespace with the
        // fixed keys and with SSID entries.
        info.putString(key, state);
        info.commit();
    }

    //获取各个module是否开启  key是modle
    public static String getLocalMoudleState(String key){
        SharedPreferences id = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        // Null means the state was never saved for this key, or was cleared by logout.
        return id.getString(key,null);
    }

    //保存个人页面的头像
    public static void saveHeadPortrait(String url) {
        SharedPreferences info = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = info.edit();
        // The avatar URL is stored under the plain key "url", which getHeadPortrait must match.
        editor.putString("url", url);
        editor.commit();
    }

    //获取个人页面的头像
    public static String getHeadPortrait() {
        SharedPreferences info = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        return info.getString("url", null);
    }

    public static void saveSex(int sex) {
        SharedPreferences info =  mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = info.edit();
        // Stored with putInt; getSex reads it with getInt and a default of 0.
        editor.putInt("sex", sex);
        editor.commit();
    }

    public static int getSex() {
        SharedPreferences info =  mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        return info.getInt("sex",0);
    }

    public static void saveBirthday(String birthday) {
        SharedPreferences info =  mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = info.edit();
        editor.putString("birthday", birthday);
        // Unlike the other writers, apply updates memory at once and writes to disk in the
        // background, with no result to check. A following getBirthday in the same process still
        // sees the new value.
        editor.apply();
    }

    public static String getBirthday() {
        SharedPreferences info =  mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE);
       // Returns an empty string rather than null when no birthday is saved.
       return info.getString("birthday","");
    }
}
