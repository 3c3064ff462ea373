/*
 * Mobile bill form plugin that, after data binding, looks up its form id in a static table of
 * button keys. It passes the matching map to BillButtonHiddenService together with the flag false.
 * The table maps each listed form id to the control keys of its submit, modify, unsubmit, change
 * and delete buttons, and several forms share one map.
 */
package kd.wtc.wtbs.formplugin.mob.billcontainer;

import com.google.common.collect.ImmutableMap;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import kd.bos.form.plugin.AbstractMobFormPlugin;
import kd.wtc.wtbs.business.mobile.BillButtonHiddenService;
import kd.wtc.wtbs.business.mobile.BillButtonHiddenService.BillButtonNameEnum;
import kd.wtc.wtbs.common.util.WTCMaps;

/**
 * 隐藏移动单据的按钮
 *
 */
public class BillMobButtonPlugin extends AbstractMobFormPlugin {

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        // A form id missing from the table yields null here. The service is only called when
        // WTCMaps reports the map as not empty.
        Map<BillButtonNameEnum, String> buttonKeyMap = MD_BUTTON_KEY.get(getView().getFormShowParameter().getFormId());
        if (WTCMaps.isNotEmpty(buttonKeyMap)) {
            BillButtonHiddenService.getInstance().showButton(false, this.getView(), buttonKeyMap);
        }
    }


    /**
     * Filled once in the static block below and only read after that. This declaration must stay
     * above the block, since the block uses it.
     */
    private static final Map<String, Map<BillButtonNameEnum, String>> MD_BUTTON_KEY = new HashMap<>(16);

    static {
        // ImmutableMap.of keeps entries in the order given and rejects duplicate keys, so each
        // enum constant appears at most once per map.
        Map<BillButtonNameEnum, String> tripKeyMap = ImmutableMap.of(
                BillButtonNameEnum.SUBMIT, "tblsubmit",
                BillButtonNameEnum.MODIFY, "tblmodity",
                BillButtonNameEnum.UNSUBMIT, "tblchange1",
                BillButtonNameEnum.CHANGE, "tblchange",
                BillButtonNameEnum.DELETE, "tbldelete");
        MD_BUTTON_KEY.put("wtam_busitripselfdetail", tripKeyMap);
        MD_BUTTON_KEY.put("wtam_busitripdetail", tripKeyMap);

        // Same keys as vaKeyMapAlt but built separately. Unlike tripKeyMap, UNSUBMIT here is
        // tblunsubmit.
        MD_BUTTON_KEY.put("wtam_buchangeselfdetail", ImmutableMap.of(
                BillButtonNameEnum.SUBMIT, "tblsubmit",
                BillButtonNameEnum.MODIFY, "tblmodity",
                BillButtonNameEnum.UNSUBMIT, "tblunsubmit",
                BillButtonNameEnum.CHANGE, "tblchange",
                BillButtonNameEnum.DELETE, "tbldelete"));

        MD_BUTTON_KEY.put("wtam_busibillchangdeta", tripKeyMap);

        Map<BillButtonNameEnum, String> otKeyMap = ImmutableMap.of(
                BillButtonNameEnum.SUBMIT, "tblsubmit",
                BillButtonNameEnum.MODIFY, "tblmodity",
                BillButtonNameEnum.UNSUBMIT, "tblchange1",
                BillButtonNameEnum.CHANGE, "btnchange",
                BillButtonNameEnum.DELETE, "tbldelete");
        MD_BUTTON_KEY.put("wtom_overtimeselapply", otKeyMap);
        MD_BUTTON_KEY.put("wtom_otapplyotherdetail", otKeyMap);
        MD_BUTTON_KEY.put("wtom_otselfbillchange_md", otKeyMap);
        MD_BUTTON_KEY.put("wtom_otbillchange_md", otKeyMap);

        // Has only four entries with no CHANGE key, so a CHANGE lookup finds nothing for these two
        // forms.
        Map<BillButtonNameEnum, String> supSignKeyMap = ImmutableMap.of(
                BillButtonNameEnum.SUBMIT, "btnsubmit",
                BillButtonNameEnum.MODIFY, "btnmodify",
                BillButtonNameEnum.UNSUBMIT, "tblchange1",
                BillButtonNameEnum.DELETE, "btndelete");
        MD_BUTTON_KEY.put("wtpm_supsignself_tempm", supSignKeyMap);
        MD_BUTTON_KEY.put("wtpm_supsignpc_tempm", supSignKeyMap);

        Map<BillButtonNameEnum, String> vaKeyMap = ImmutableMap.of(
                BillButtonNameEnum.SUBMIT, "tblsubmit",
                BillButtonNameEnum.MODIFY, "tblmodity",
                BillButtonNameEnum.UNSUBMIT, "tblchange1",
                BillButtonNameEnum.CHANGE, "tblchange",
                BillButtonNameEnum.DELETE, "tbldelete");

        // Differs from vaKeyMap only in UNSUBMIT, which is tblunsubmit instead of tblchange1. Only
        // wtabm_vaapplyappro_self uses vaKeyMap; the other three forms use this map.
        Map<BillButtonNameEnum, String> vaKeyMapAlt = ImmutableMap.of(
                BillButtonNameEnum.SUBMIT, "tblsubmit",
                BillButtonNameEnum.MODIFY, "tblmodity",
                BillButtonNameEnum.UNSUBMIT, "tblunsubmit",
                BillButtonNameEnum.CHANGE, "tblchange",
                BillButtonNameEnum.DELETE, "tbldelete");
        MD_BUTTON_KEY.put("wtabm_vaapplyappro_self", vaKeyMap);
        MD_BUTTON_KEY.put("wtabm_vaapplyappro", vaKeyMapAlt);
        MD_BUTTON_KEY.put("wtabm_vaupdateappro_self", vaKeyMapAlt);
        MD_BUTTON_KEY.put("wtabm_vaupdateappro", vaKeyMapAlt);
    }
}
