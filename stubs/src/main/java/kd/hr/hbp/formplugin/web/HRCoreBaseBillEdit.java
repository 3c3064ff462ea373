// Stand-in for the platform class HRCoreBaseBillEdit: the HR bill edit plugin base.
package kd.hr.hbp.formplugin.web;

public class HRCoreBaseBillEdit extends HRDataBaseEdit {
}
