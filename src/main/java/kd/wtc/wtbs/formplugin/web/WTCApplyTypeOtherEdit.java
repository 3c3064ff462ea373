/*
 * Form plugin for a bill whose attendance file is chosen in the attfilebasef7 field. When the
 * opener passes optype "from_ex", it prefills that field from the passed person and optional
 * record date. It locks the field when the bill comes from workflow and keeps the picker from
 * offering the current user's own files. Binding and closing hand the view to BillUnifyService for
 * its mutex and close handling.
 */
package kd.wtc.wtbs.formplugin.web;

import java.util.Date;
import java.util.EventObject;

import kd.bos.form.FormShowParameter;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.PreOpenFormEventArgs;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.wtc.wtbs.business.bill.BillCommonService;
import kd.wtc.wtbs.business.bill.BillUnifyService;
import kd.wtc.wtbs.common.util.WTCDateUtils;

public class WTCApplyTypeOtherEdit extends HRDataBaseEdit implements BeforeF7SelectListener {

    private static final Log LOG = LogFactory.getLog(WTCApplyTypeOtherEdit.class);

    @Override
    public void preOpenForm(PreOpenFormEventArgs args) {
        super.preOpenForm(args);
        // Asks BillCommonService for the authorized app id against the show parameter before the
        // form opens; the returned string is not kept here.
        BillCommonService.getInstance().getAuthAppIdForFormPlugin(args.getFormShowParameter());
    }

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // Registering on the attfilebasef7 control routes its F7 opening into beforeF7Select
        // below; the control found there must be a basedata field.
        BasedataEdit attFileEdit = this.getView().getControl("attfilebasef7");
        attFileEdit.addBeforeF7SelectListener(this);
    }

    @Override
    public void afterCreateNewData(EventObject evt) {
        super.afterCreateNewData(evt);
        FormShowParameter formShowParameter = getView().getFormShowParameter();
        String opType = (String) formShowParameter.getCustomParam("optype");
        // optype and personid come from the opener's custom params; personid must hold a Long or
        // null, or the cast fails.
        Long attPerson = (Long) formShowParameter.getCustomParam("personid");
        // Only "from_ex" openings prefill the file; any other optype leaves the field as the new
        // data created it.
        if ("from_ex".equals(opType)) {
            String appNumber = BillCommonService.getInstance().getAuthAppIdForFormPlugin(this.getView());
            String formId = formShowParameter.getFormId();
            String propKey = "attfilebasef7";
            Object recordDateStr = formShowParameter.getCustomParam("recorddate");
            // With a record date the file is chosen by that moment, otherwise by the person's top
            // version.
            if (recordDateStr != null) {
                try {
                    Date recordDate = WTCDateUtils.parseDate((String) recordDateStr, "yyyy-MM-dd HH:mm:ss");
                    BillUnifyService.initAttFileByDate(getView(), attPerson, appNumber, formId, propKey, recordDate);
                } catch (Exception ex) {
                    LOG.warn("WTCApplyTypeEdit.setDirectOpenFormParams initAttFileByDate error:{}", ex.getMessage());
                }
            } else {
                BillUnifyService.initAttFileTopVersion(getView(), attPerson, appNumber, formId, propKey);
            }
        }
        // The change-person label is hidden on every new bill, whatever the optype.
        getView().setVisible(Boolean.FALSE, new String[]{"lab_changeperson"});
    }

    @Override
    public void beforeBindData(EventObject evt) {
        super.beforeBindData(evt);
        // Runs before binding so the disabled state is already in place when the data first shows.
        this.setAttFileF7Enable();
    }

    @Override
    public void afterBindData(EventObject evt) {
        super.afterBindData(evt);
        BillUnifyService.isMutex(getView());
    }

    @Override
    public void beforeF7Select(BeforeF7SelectEvent beforeF7SelectEvent) {
        // Other F7 fields on this form get no extra filter.
        if ("attfilebasef7".equals(beforeF7SelectEvent.getProperty().getName())) {
            Long attPerson = BillUnifyService.getUserId(this.getPageCache());
            // The user id comes from the page cache; with none the picker is unfiltered, otherwise
            // files of the current user are excluded, e.g. user 1001 never sees files whose
            // attperson.id is 1001.
            if (attPerson != null) {
                QFilter qFilter = new QFilter("attperson.id", "!=", attPerson);
                beforeF7SelectEvent.addCustomQFilter(qFilter);
            }
        }
    }

    /**
     * [限制]:工作流传递过来的单子不能进行定位修改
     */
    private void setAttFileF7Enable() {
        boolean sourceWF = BillCommonService.getInstance().sourceWF(this.getView());
        if (sourceWF) {
            String propKey = "attfilebasef7";
            this.getView().setEnable(Boolean.FALSE, new String[]{propKey});
        }

    }

    @Override
    public void beforeClosed(BeforeClosedEvent evt) {
        super.beforeClosed(evt);
        BillUnifyService.handleBeforeClose(this.getView());
    }
}
