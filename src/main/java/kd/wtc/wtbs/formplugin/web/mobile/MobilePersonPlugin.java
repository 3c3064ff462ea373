/*
 * Drives a mobile employee picker: on creation it builds a search parameter from the current user,
 * the app id and the parent page's entity, hands it as JSON to the custom control
 * "customcontrolap", and for apply type "0" also preloads a first page of employees. Later
 * front-end events arrive through customEvent, which either runs a search through the same query
 * helper and pushes the results to the same control, or returns the chosen employee (or null on
 * cancel) to the parent page and closes. Before each search, fillAuthParam overwrites the user,
 * app and permission fields of the incoming payload with server-side values.
 */
package kd.wtc.wtbs.formplugin.web.mobile;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.events.CustomEventArgs;
import kd.bos.form.plugin.AbstractMobFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.StringUtils;
import kd.hr.hbp.common.util.HRImageUrlUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.wtc.wtbs.business.bill.BillCommonService;
import kd.wtc.wtbs.business.mobile.MobileCommonServiceHelper;
import kd.wtc.wtbs.business.mobile.MobilePersonSelHelper;
import kd.wtc.wtbs.business.web.mservice.HRPIMServiceImpl;
import kd.wtc.wtbs.common.model.Page;
import kd.wtc.wtbs.common.model.UserCustomParam;
import kd.wtc.wtbs.common.model.UserListEntry;

/**
 * 移动端-选择员工表单插件
 */
public class MobilePersonPlugin extends AbstractMobFormPlugin {

    /**
     * 初始化数据，默认显示的条数
     */
    private static final int initPageSize = 20;

    private static final Log logger = LogFactory.getLog(MobilePersonPlugin.class);

    /**
     * Throws a business exception when no current user id is available. The parameter starts at
     * page 0 with initPageSize rows, no search text, and the current user included.
     */
    @Override
    public void afterCreateNewData(EventObject eventObject) {
        super.afterCreateNewData(eventObject);
        FormShowParameter parameter = this.getView().getFormShowParameter();
        String applytype = (String)parameter.getCustomParam("applytype");
        Map<String, Object> customParam = Maps.newHashMapWithExpectedSize(3);

        Long userId = MobileCommonServiceHelper.getInstance().getUserId();
        if (Objects.isNull(userId)) {
            throw new KDBizException(new ErrorCode("500", ResManager.loadKDString("未获取到当前用户信息，请重试。", "MobilePersonPlugin_0", "wtc-wtbs-formplugin", new Object[0])));
        }
        UserCustomParam userCustomParam = new UserCustomParam();
        userCustomParam.setSearchType(applytype);
        userCustomParam.setUserId(String.valueOf(userId));
        userCustomParam.setSearchContent(null);
        userCustomParam.setPageSize(initPageSize);
        userCustomParam.setPageNum(0);
        //初始化 appId
        String parentPageId = this.getView().getFormShowParameter().getParentPageId();
        // The app id comes from the parent view (fetched without plugins) when one exists and
        // yields a non-empty authorized app id; otherwise it falls back to this page's own
        // show-parameter app id.
        IFormView viewNoPlugin = this.getView().getViewNoPlugin(parentPageId);
        String appId = null;
        if (viewNoPlugin != null) {
            appId = BillCommonService.getInstance().getAuthAppIdForFormPlugin(viewNoPlugin);
        }
        appId = HRStringUtils.isNotEmpty(appId) ? appId : this.getView().getFormShowParameter().getAppId();
        userCustomParam.setAppId(appId);

        //设置权限，来源于父页面
        userCustomParam.setAuthField("attfilebasef7");
        // The parent's entity id becomes the permission entity checked on field attfilebasef7,
        // with wtpm_supsignpc swapped for wtpm_supsignpcqueryconf; with no parent view the auth
        // entity stays unset.
        IFormView parentView = this.getView().getViewNoPlugin(this.getView().getFormShowParameter().getParentPageId());
        if (parentView != null) {
            String authEntity = parentView.getEntityId();
            // 映射到对应的查询配置实体
            if ("wtpm_supsignpc".equals(authEntity)) {
                authEntity = "wtpm_supsignpcqueryconf";
            }
            userCustomParam.setAuthEntity(authEntity);
        }
        userCustomParam.setContainCurrentUser(true);
        // The parameter is sent for every apply type, as fastjson text under cusParam_searchParam.
        customParam.put("cusParam_searchParam", JSONObject.toJSONString(userCustomParam));
        //如果类型为查询全部下级，则初始化数据
        if ("0".equals(applytype)) {
            MobilePersonSelHelper instance = MobilePersonSelHelper.getInstance();
            // 人员档案F7权限过滤
            Page<DynamicObject> dynamicObjectPage = instance.getAttFileF7ByName(userCustomParam);
            // Each row is a map keyed by field paths such as attperson.id, attperson.name, boid
            // and org.name, which transUserListObject reads.
            List<Map<String, String>> mapList = instance.getFileF7Result(dynamicObjectPage.getListRecords());
            logger.info("MobilePersonPlugin.afterCreateNewData.applytype0_userId:{}", userId);
            logger.info("MobilePersonPlugin.afterCreateNewData.applytype0_mapList:{}", mapList);
            int totalPage = 0;
            if (userId != null) {
                totalPage = dynamicObjectPage.getTotalPage();
            }
            logger.info("MobilePersonPlugin.afterCreateNewData.applytype0_totalPage:{}", totalPage);
            //将数据组合为前端需要的格式
            customParam.put("cusParam_searchData", transUserListObject(mapList));
            // The page count is sent as its own JSON text, e.g. 3 becomes "3".
            customParam.put("cusParam_searchPage", JSONObject.toJSONString(totalPage));
        }

        CustomControl customcontrol = this.getView().getControl("customcontrolap");
        customcontrol.setData(customParam);
    }

    /**
     * 将人员数据转换为前端列表格式
     *
     * @param mapList 人员档案数据
     * @return 人员列表JSON
     */
    private String transUserListObject(List<Map<String, String>> mapList) {
        List<UserListEntry> userList = new ArrayList<>(mapList.size());
        for (Map<String, String> item : mapList) {
            String imgUrl = "";
            // One person lookup runs per row, and attperson.id must parse as a long or
            // Long.parseLong throws.
            Map<String, Object> personBaseInfo = HRPIMServiceImpl.getInstance().getPersonBaseInfo(Long.parseLong(item.get("attperson.id")));
            logger.info("MobilePersonPlugin.transUserListObject.personBaseInfo:{}", personBaseInfo);
            if (personBaseInfo != null && personBaseInfo.get("headsculpture") != null) {
                String headsculpture = personBaseInfo.get("headsculpture").toString();
                logger.info("MobilePersonPlugin.transUserListObject.headsculpture:{}", headsculpture);
                //判断是否存在头像默认值
                if (!HRStringUtils.isEmpty(headsculpture) && !headsculpture.contains("default_person_82_82")) {
                    imgUrl = HRImageUrlUtil.getImageFullUrl(headsculpture);
                }
            }
            // Arguments are passed positionally from the row keys: image, person id, name, number,
            // boid, record id, org name; selectEmployee reads personId, boid and id back from the
            // same type.
            UserListEntry userListEntry = new UserListEntry(imgUrl, item.get("attperson.id"), item.get("attperson.name"), item.get("attperson.number"), item.get("boid"), item.get("id"), item.get("org.name"));
            userList.add(userListEntry);
        }
        return JSONObject.toJSONString(userList);
    }

    /**
     * Dispatches front-end events by name, and any other event name is ignored; each handler
     * parses the event args as JSON itself.
     */
    public void customEvent(final CustomEventArgs evt) {
        String eventName = evt.getEventName();
        String eventArgs = evt.getEventArgs();
        switch (eventName) {
            // 用户搜索
            case "employee_search":
                searchEmployee(eventArgs);
                break;
            // 选择员工
            case "employee_select":
                selectEmployee(eventArgs);
                break;
            // 取消选择
            case "employee_close":
                closePage();
                break;
        }
    }

    /**
     * 用户搜索
     *
     * @param eventArgs 搜索参数JSON
     */
    private void searchEmployee(String eventArgs) {
        // The payload supplies search type, search text and paging, while fillAuthParam replaces
        // its user, app and permission fields.
        UserCustomParam userCustomParam = JSONObject.parseObject(eventArgs, UserCustomParam.class);
        fillAuthParam(userCustomParam);
        String key = userCustomParam.getSearchContent();
        String searchType = userCustomParam.getSearchType();
        // customParam stays empty when neither branch below applies (type not "0" and an empty
        // keyword), and the empty map is still sent to the control.
        Map<String, Object> customParam = Maps.newHashMapWithExpectedSize(3);
        CustomControl customcontrol = this.getView().getControl("customcontrolap");
        MobilePersonSelHelper queryInstance = MobilePersonSelHelper.getInstance();

        //类型为查询全部下级
        if ("0".equals(searchType)) {
            // Type "0" drops any keyword and lists employees including the current user; this
            // branch sends the rows as list entries and no page count.
            userCustomParam.setSearchContent(null);
            //查询包含本人
            userCustomParam.setContainCurrentUser(true);
            // 人员档案F7权限过滤
            Page<DynamicObject> dynamicObjectPage = queryInstance.getAttFileF7ByName(userCustomParam);
            List<Map<String, String>> mapList = queryInstance.getFileF7Result(dynamicObjectPage.getListRecords());
            logger.info("MobilePersonPlugin.searchEmployee.applytype0_userId:{}", userCustomParam.getUserId());
            logger.info("MobilePersonPlugin.searchEmployee.applytype0_mapList:{}", mapList);
            customParam.put("cusParam_searchData", transUserListObject(mapList));
        } else if (!StringUtils.isEmpty(key)) {
            // Keyword searches replace the user id set by fillAuthParam with "0" and exclude the
            // current user.
            userCustomParam.setUserId("0");
            userCustomParam.setSearchContent(key);
            userCustomParam.setContainCurrentUser(Boolean.FALSE);
            //不查询本人，按关键字检索
            Page<DynamicObject> attFileF7ByName = queryInstance.getAttFileF7ByName(userCustomParam);
            List<Map<String, String>> mapList = queryInstance.getFileF7Result(attFileF7ByName.getListRecords());
            logger.info("MobilePersonPlugin.searchEmployee.applytype1_key:{}", key);
            logger.info("MobilePersonPlugin.searchEmployee.applytype1_mapList:{}", mapList);
            int totalPage = attFileF7ByName.getTotalPage();
            logger.info("MobilePersonPlugin.searchEmployee.applytype1_totalPage:{}", totalPage);
            customParam.put("cusParam_searchData", transUserListObject(mapList));
            customParam.put("cusParam_searchPage", JSONObject.toJSONString(totalPage));
        }
        // 传递到前台
        customcontrol.setData(customParam);
    }

    /**
     * 按当前用户及父页面设置查询的用户与权限参数
     *
     * @param userCustomParam 查询参数
     */
    private void fillAuthParam(UserCustomParam userCustomParam) {
        Long userId = MobileCommonServiceHelper.getInstance().getUserId();
        if (Objects.isNull(userId)) {
            throw new KDBizException(new ErrorCode("500", ResManager.loadKDString("未获取到当前用户信息，请重试。", "MobilePersonPlugin_0", "wtc-wtbs-formplugin", new Object[0])));
        }
        userCustomParam.setUserId(String.valueOf(userId));
        IFormView parentView = this.getView().getViewNoPlugin(this.getView().getFormShowParameter().getParentPageId());
        String appId = null;
        if (parentView != null) {
            appId = BillCommonService.getInstance().getAuthAppIdForFormPlugin(parentView);
        }
        appId = HRStringUtils.isNotEmpty(appId) ? appId : this.getView().getFormShowParameter().getAppId();
        userCustomParam.setAppId(appId);
        userCustomParam.setAuthField("attfilebasef7");
        // Unlike afterCreateNewData, a missing parent view here sets the auth entity explicitly to
        // null, clearing any value the payload carried.
        String authEntity = null;
        if (parentView != null) {
            authEntity = parentView.getEntityId();
            if ("wtpm_supsignpc".equals(authEntity)) {
                authEntity = "wtpm_supsignpcqueryconf";
            }
        }
        userCustomParam.setAuthEntity(authEntity);
    }

    /**
     * 选择员工，返回
     *
     * @param eventArgs 所选员工JSON
     */
    private void selectEmployee(String eventArgs) {
        // The parent receives only personid, attfile (the entry's boid) and id, all as strings.
        UserListEntry userListEntry = JSONObject.parseObject(eventArgs, UserListEntry.class);
        Map<String, String> map = new HashMap<>(3);
        map.put("personid", userListEntry.getPersonId());
        map.put("attfile", userListEntry.getBoid());
        map.put("id", userListEntry.getId());
        this.getView().returnDataToParent(map);
        this.getView().close();
    }

    /**
     * 取消选择员工，返回
     */
    private void closePage() {
        // Cancel returns null rather than a map, so the parent can tell it apart from a selection.
        this.getView().returnDataToParent(null);
        this.getView().close();
    }


}
