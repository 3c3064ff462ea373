/*
 * Reads one person's id, name, number and head image from the person entity and hands the values
 * back as a plain map, through one shared instance.
 */
package kd.wtc.wtbs.business.web.mservice;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员信息服务
 */
public class HRPIMServiceImpl {

    private static final HRPIMServiceImpl INSTANCE = new HRPIMServiceImpl();

    public static HRPIMServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 人员基本信息（含头像 headsculpture），无此人员时返回null
     */
    public Map<String, Object> getPersonBaseInfo(Long personId) {
        DynamicObject person = new HRBaseServiceHelper("hrpi_person").queryOne("id,name,number,headsculpture",
                new QFilter[]{new QFilter("id", "=", personId)});
        // A new HashMap is returned, so a caller can change it without writing into the queried
        // object.
        return person == null ? null : new HashMap<>(person.getValues());
    }
}
