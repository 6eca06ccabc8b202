package com.aw.bean;

public class CheckPayBean extends ResponseBaseBean {

    private ResultEntity result;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String pay_sn;
        private float order_state;
        private float continue_price;

        public float getContinue_price() {
            return continue_price;
        }

        public void setContinue_price(float continue_price) {
            this.continue_price = continue_price;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public float getOrder_state() {
            return order_state;
        }

        public void setOrder_state(float order_state) {
            this.order_state = order_state;
        }

        @Override
        public String toString() {
            return "ResultEntity{" +
                    "pay_sn='" + pay_sn + '\'' +
                    ", order_state=" + order_state +
                    ", continue_price=" + continue_price +
                    '}';
        }
    }
}
