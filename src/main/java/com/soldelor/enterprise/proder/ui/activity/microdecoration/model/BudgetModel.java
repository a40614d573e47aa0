/*
 * Holds a budget response: a list of areas, each with its material lines, plus fees, tax and
 * totals with their note text. BudgetItem and BudgetInfoDto are inner, not static, classes, so
 * creating one in code needs an enclosing BudgetModel instance.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

import java.util.ArrayList;

/**
 *@ Desc 预算列表展示
 */

public class BudgetModel {

    public ArrayList<BudgetItem> list;//获取预算列表信息

    public String totalPriceNote;
    public float manageRatio;
    public float taxRatio;
    public float totalPrice;
    public float managePrice;
    public float taxPrice;
    public float directCharge; //直接费

    public String budgetTotalPriceNote; //预算总金额合计

    /**
     * Unlike the other amounts here, which are float, this total is a double.
     */
    public double totalBudgetPrice; // 预算总金额

    public class BudgetItem{

        public String PartTypeName; //"分区类型名（如：厨房区、其它区...）",
        public String PartTypeCode; //"分区类型编号（如：CF、QT...）",

        public double FloorArea;//": "房间地面面积（平方米）",
        public double WallArea;//": "房间墙壁面积（平方米）",
        public int Perimeters;//": "分区周长（米）",
        public double FloorHeight ;//": "分区评均高度（米）",

        /**
         * Material lines for this area, one BudgetInfoDto each.
         */
        public ArrayList<BudgetInfoDto> BudgetInfoDtos;//":"料品信息集合"
       public String tagImg;
    }

    public class  BudgetInfoDto{
        public boolean IsCustomization; //是否定制
        public String  BrandName; //"品牌"
        public String Unit; //"单位
        public double Number;//": " 房间的数量",
        public String Note;//": "备注  合计，小计",
        public double TotalPrice;//": "总价（元）",
        public double Price;//": "单价（元）",
        public String ItemCode;//": "料品编码",
        public String ItemName;//": "料品名称",
        public String MaterialGenreName;//": "料品规格名称",
        public String PicPath;//": "料品图片路径",
        public String Spec;//": "料品规格"

    }

}
