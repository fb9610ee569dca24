/*
 * Holds one broadband goods entry with the same shape as BroadBandFeeGoodsBean, a selected flag
 * and a prod_offer_req whose goods_offer_ele list holds offers with an id, a name and a flag of
 * their own. The two classes are separate types, so an object of one cannot be assigned where the
 * other is expected. Their nested beans are separate types as well.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class BroadGoodsBean implements Serializable {
    /**
     * This flag is not derived from the elements' flags, and setting it changes none of them.
     */
    private boolean selected;
    private ProdOfferReqBean prod_offer_req;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ProdOfferReqBean getProd_offer_req() {
        return prod_offer_req;
    }

    public void setProd_offer_req(ProdOfferReqBean prod_offer_req) {
        this.prod_offer_req = prod_offer_req;
    }

    public static class ProdOfferReqBean implements Serializable {
        /**
         * Starts null, so callers check it before iterating or adding elements.
         */
        private List<GoodsOfferEleBean> goods_offer_ele;

        public List<GoodsOfferEleBean> getGoods_offer_ele() {
            return goods_offer_ele;
        }

        public void setGoods_offer_ele(List<GoodsOfferEleBean> goods_offer_ele) {
            this.goods_offer_ele = goods_offer_ele;
        }

        public static class GoodsOfferEleBean implements Serializable {
            private String prod_offer_id;
            private String prod_offer_name;
            /**
             * Defaults to false; each element keeps its own choice apart from the others.
             */
            private boolean selected;

            public String getProd_offer_id() {
                return prod_offer_id;
            }

            public void setProd_offer_id(String prod_offer_id) {
                this.prod_offer_id = prod_offer_id;
            }

            public String getProd_offer_name() {
                return prod_offer_name;
            }

            public void setProd_offer_name(String prod_offer_name) {
                this.prod_offer_name = prod_offer_name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
