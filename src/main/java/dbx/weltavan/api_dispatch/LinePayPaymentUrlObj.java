package dbx.weltavan.api_dispatch;

import java.io.Serializable;

/**
 * Web and App are independent strings; either may be null, so check the one about to be opened.
 */
public class LinePayPaymentUrlObj implements Serializable {
    private String Web;
    private String App;

    /**
     * PaymentUrl(Web)
     *
     * @return The Web
     */
    public String getWeb() {
        return Web;
    }

    /**
     * PaymentUrl(Web)
     *
     * @param Web The Web
     */
    public void setWeb(String Web) {
        this.Web = Web;
    }

    /**
     * PaymentUrl(App)
     *
     * @return The App
     */
    public String getApp() {
        return App;
    }

    /**
     * PaymentUrl(App)
     *
     * @param App The App
     */
    public void setApp(String App) {
        this.App = App;
    }
}
