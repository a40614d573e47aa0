/*
 * Persists the signed-in user's profile, session tokens, device and home selections and a few app
 * flags as key-value pairs in one private SharedPreferences file. init stores a context and the
 * file name in companion fields that every other member reads, so it must run before any save, get
 * or property access. Each accessor reopens the file by name and reads or writes a single key.
 * Most writes use commit, which blocks until written. Birthday, ERP address, employee code, role
 * and device token use apply, which writes in the background. logout wipes the whole file.
 */
package com.soldelor.enterprise.project.utils

import android.content.Context

class UserInfoUtil {

    companion object {

        /**
         * SharedPreferences 的flie名字
         */
        private var flieName: String? = null

        /**
         * Every accessor reads this. Because it is lateinit, touching it before init throws
         * UninitializedPropertyAccessException. init sets it together with the file name.
         */
        lateinit   var mContext: Context

        /**
         * @param context
         * @param flie SharedPreferences 的flie
         */
        fun init(context: Context, flie: String) {
            // A later init call points all following reads and writes at the new file name. Values
            // already stored in the old file stay there.
            flieName = flie
            mContext = context

        }

        //保存用户id
        fun saveUserId(userId: String) {
            // commit writes on the calling thread and returns a success flag, which is ignored
            // here and in the other commit-based savers.
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("userid", userId)
            editor.commit()
        }

        fun saveUserName(name: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("userName", name)
            editor.commit()
        }

        /**
         * Null until saveUserName has run. No getUserName function exists, so this getter keeps
         * its default JVM name.
         */
        val userName: String?
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                return sp.getString("userName", null)

            }

        //获取用户id
        @get:JvmName("userIdValue")
        val userId: String?
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                // Returns null when no id is stored. Unlike name or email, there is no placeholder
                // default here.
                return sp.getString("userid", null)

            }

        //保存账户昵称
        fun saveName(name: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("name", name)
            editor.commit()
        }

        /**
         * The getter is renamed on the JVM because getName() below would otherwise compile to the
         * same getName() signature. An absent key yields the fixed placeholder text, so the !!
         * cannot throw.
         */
        @get:JvmName("nameValue")
        val name: String
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                return sp.getString("name", "暂无昵称")!!
            }

        //保存管理员标记
        fun saveManager(manager: Int) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            // Stored under key "mana". The manager getter returns 0 when nothing was saved or
            // after logout.
            editor.putInt("mana", manager)
            editor.commit()
        }

        val manager: Int
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                return sp.getInt("mana", 0)
            }

        //保存邮箱
        fun saveEmail(email: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("email", email)
            editor.commit()
        }

        /**
         * Like name, qQ and addr, this falls back to a fixed placeholder text instead of null when
         * the key is absent.
         */
        val email: String
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                return sp.getString("email", "暂无邮箱")!!
            }

        //保存QQ
        fun saveQQ(qq: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("qq", qq)
            editor.commit()
        }

        val qQ: String
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                return sp.getString("qq", "暂无qq")!!
            }

        //保存地址
        fun saveAddr(addr: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("addr", addr)
            editor.commit()
        }

        val addr: String
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                return sp.getString("addr", "暂无地址")!!
            }

        //保存手机号
        fun saveUserPhone(account: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("account", account)
            editor.commit()
        }

        /**
         * The phone number lives under key "account". Returns an empty string when it is unset.
         */
        fun getUserPhone(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("account", "")!!

        }

        // 调用处既有属性写法也有函数写法：属性换了 JVM 名，函数写法照旧
        fun getUserId(): String? = userId

        fun getName(): String = name

        /**
         * The renamed getter avoids clashing with getUserPhone() above. Both read the same
         * "account" key.
         */
        @get:JvmName("userPhoneValue")
        val userPhone: String
            get() = getUserPhone()

        /**
         * These three properties only forward to the get/set function pairs further down, so
         * property callers and function callers share one key. Both accessors are renamed, for
         * example to erpUrlValue, so they do not clash with getErp_url()/setErp_url on the JVM.
         * They can share a name because the setter takes a parameter. Example: erp_url = "x" calls
         * setErp_url("x"), which stores it with apply.
         */
        var erp_url: String
            @JvmName("erpUrlValue") get() = getErp_url()
            @JvmName("erpUrlValue") set(value) = setErp_url(value)

        var employeeCode: String
            @JvmName("employeeCodeValue") get() = getEmployeeCode()
            @JvmName("employeeCodeValue") set(value) = setEmployeeCode(value)

        var userRole: String
            @JvmName("userRoleValue") get() = getUserRole()
            @JvmName("userRoleValue") set(value) = setUserRole(value)

        //保存密码
        fun saveUserPw(pw: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("pw", pw)
            editor.commit()
        }

        fun getUserPw(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            // Precondition: a password must have been saved since the last logout. With no stored
            // value, the null default reaches !! and throws NullPointerException.
            return sp.getString("pw", null)!!

        }

        //保存职位ID
        fun saveEmployeePositionId(employeePositionId:Int) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putInt("employeePositionId", employeePositionId)
            editor.commit()
        }

        /**
         * Returns 0 when no position id is stored.
         */
        fun getEmployeePositionId(): Int {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getInt("employeePositionId", 0)

        }

        //保存登录标记
        fun saveUserToken(token: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("token", token)
            editor.commit()
        }

        val userToken: String
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                // Same precondition as getUserPw: call saveUserToken first, or the !! throws.
                return sp.getString("token", null)!!

            }

        //保存宽度
        fun saveWidth(width: Int) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            // Width is stored under key "kuan" and reads back as 0 when unset.
            editor.putInt("kuan", width)
            editor.commit()
        }

        val width: Int
            get() {
                val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
                return sp.getInt("kuan", 0)
            }


        /**
         * clear removes every key in the file, not only the user fields. This includes saved SSID
         * passwords, module states, the privacy flag, the version and the prompt flag. Afterwards,
         * getPrompt reads true and getPrivacy reads false.
         */
        fun logout() {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.clear()
            editor.commit()
        }

        //保存BroadLink状态
        fun saveBroadLinkStatus(status: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("BroadLinkStatus", status)
            editor.commit()
        }

        fun getBroadLinkStatus(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            // Throws on !! unless saveBroadLinkStatus ran since the last logout. getEzStatus and
            // getBroadLinkPwd follow the same rule.
            return sp.getString("BroadLinkStatus", null)!!

        }

        //保存Ez状态
        fun saveEzStatus(status: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("EzStatus", status)
            editor.commit()
        }

        fun getEzStatus(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("EzStatus", null)!!

        }

        //保存密码
        fun saveBroadLinkPwd(pw: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("BroadLinkPwd", pw)
            editor.commit()
        }

        fun getBroadLinkPwd(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("BroadLinkPwd", null)!!

        }

        //保存门锁token
        fun saveLockAccessToken(accessToken: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("LockAccessToken", accessToken)
            editor.commit()
        }

        fun saveLockRefreshToken(refreshToken: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("LockRefreshToken", refreshToken)
            editor.commit()
        }


        /**
         * Both lock tokens default to an empty string, so callers check for emptiness rather than
         * null.
         */
        fun getLockAccessToken(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("LockAccessToken", "")!!
        }

        fun getLockRefreshToken(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("LockRefreshToken", "")!!
        }

        //ssid-pw
        fun setSSID(ssid: String, pwd: String): Unit {
            // The SSID string itself is the key, sharing one namespace with the fixed keys. An
            // SSID spelled "token" would overwrite the login token.
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString(ssid, pwd)
            editor.commit()
        }

        fun getPwdBySSID(ssid: String): String? {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            // Null when no password was stored for this SSID.
            return sp.getString(ssid, null)
        }

        fun setLocalHouseId(houseId: String): Unit {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("houseId", houseId)
            editor.commit()
        }

        /**
         * The house id, room id and house name getters all return null when unset. logout clears
         * them along with everything else.
         */
        fun getLocalHouseId(): String? {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("houseId", null)
        }

        fun setLocalRoomId(roomId: String): Unit {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("roomId", roomId)
            editor.commit()
        }

        fun getLocalRoomId(): String? {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("roomId", null)
        }

        fun setLocalHouseName(houseName: String): Unit {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("houseName", houseName)
            editor.commit()
        }

        fun getLocalHouseName(): String? {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("houseName", null)
        }

        fun setLocalMoudleState(moudleId: String,state:String): Unit {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            // Uses the same shared-key scheme as setSSID, keyed by moudleId. A module id equal to
            // a fixed key such as "houseId" would overwrite that entry.
            editor.putString(moudleId, state)
            editor.commit()
        }

        fun getLocalMoudleState(moudleId: String): String? {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString(moudleId, null)
        }

        fun saveHeadPortrait(headPortrait: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            // The avatar value is stored under key "url".
            editor.putString("url", headPortrait)
            editor.commit()
        }

        fun getHeadPortrait(): String? {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("url", null)
        }

        fun saveSex(sex: Int): Unit {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putInt("sex", sex)
            editor.commit()
        }

        fun getSex(): Int {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            // Returns 0 when no sex value is stored.
            return sp.getInt("sex", 0)
        }

        fun saveBirthday(birthday: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("birthday", birthday)
            // apply updates the in-memory map at once and writes to disk asynchronously. A
            // getBirthday call right after still sees the new value.
            editor.apply()
        }

        fun getBirthday(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("birthday", "")!!
        }

        fun setErp_url(url: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("erp_url", url)
            editor.apply()
        }

        fun getErp_url(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("erp_url", "")!!
        }

        fun setEmployeeCode(employeeCode: String) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putString("employeeCode", employeeCode)
            editor.apply()
        }

        fun getEmployeeCode(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("employeeCode", "")!!
        }

        fun setUserRole(role:String?) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            // Passing null to putString removes the key. After setUserRole(null), getUserRole and
            // the userRole property return an empty string.
            editor.putString("role", role)
            editor.apply()
        }

        fun getUserRole(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("role", "")!!
        }

        fun savePrivacy(privacy: Boolean) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putBoolean("privacy", privacy)
            editor.commit()
        }

        fun getPrivacy(): Boolean {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            // Defaults to false, so privacy counts as not accepted until savePrivacy(true) is
            // called.
            return sp.getBoolean("privacy", false)
        }


        fun setDeviceToken(deviceToken:String?) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            // A null deviceToken likewise removes the key, and getDeviceToken then returns an
            // empty string.
            editor.putString("deviceToken", deviceToken)
            editor.apply()
        }

        fun getDeviceToken(): String {
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("deviceToken", "")!!
        }

        fun setBadgeCount(badgeCount:Int) {
            val editor = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE).edit()
            editor.putInt("badgeCount", badgeCount)
            editor.commit()
        }

        fun getBadgeCount():Int{
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            // Returns 0 when no badge count is stored or after logout.
            return sp.getInt("badgeCount", 0)

        }

        fun saveVersionName(version:String?){
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            val editor = sp.edit()
            // A null version removes the key, after which getVersionName returns null.
            editor.putString("version", version)
            editor.commit()
        }

        fun getVersionName():String?{
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            return sp.getString("version", null)
        }

        fun savePrompt(prompt:Boolean){
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean("prompt",prompt)
            editor.commit()
        }

        fun getPrompt(): Boolean{
            val sp = mContext.getSharedPreferences(flieName, Context.MODE_PRIVATE)
            // Defaults to true, so the prompt stays on when nothing is stored or after logout,
            // until savePrompt(false) is called.
            return sp.getBoolean("prompt",true)
        }

    }
}
