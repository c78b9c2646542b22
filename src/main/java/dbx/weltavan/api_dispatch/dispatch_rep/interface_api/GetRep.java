/*
 * Each of the six lists is null when the reply leaves it out, so readers must check before
 * iterating. The setters let the app replace a list on a reply it already holds.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.interface_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import java.util.List;

/**
 * Answer of AppApi/Interface/Get (and CustomSrvBtnSet): the lists newer than the times the request gave.
 */
public class GetRep extends BaseRep {
    /**
     * Two separate card lists of the same AppCardObj type, kept apart as the reply sends them.
     */
    private List<AppCardObj> CardsA;
    private List<AppCardObj> CardsB;
    private List<SrvBtnClassObj> SrvClass;
    private List<SrvBtnObj> SrvBtns;
    /**
     * Button ids as bare integers, not SrvBtnObj records.
     */
    private List<Integer> CustomBtnIds;
    /**
     * Notifications, of the type PushCardAdapter shows as cards.
     */
    private List<NotificationObj> NotiData;

    public List<AppCardObj> getCardsA() {
        return CardsA;
    }

    public void setCardsA(List<AppCardObj> cardsA) {
        this.CardsA = cardsA;
    }

    public List<AppCardObj> getCardsB() {
        return CardsB;
    }

    public void setCardsB(List<AppCardObj> cardsB) {
        this.CardsB = cardsB;
    }

    public List<SrvBtnClassObj> getSrvClass() {
        return SrvClass;
    }

    public void setSrvClass(List<SrvBtnClassObj> srvClass) {
        this.SrvClass = srvClass;
    }

    public List<SrvBtnObj> getSrvBtns() {
        return SrvBtns;
    }

    public void setSrvBtns(List<SrvBtnObj> srvBtns) {
        this.SrvBtns = srvBtns;
    }

    public List<Integer> getCustomBtnIds() {
        return CustomBtnIds;
    }

    public void setCustomBtnIds(List<Integer> customBtnIds) {
        this.CustomBtnIds = customBtnIds;
    }

    public List<NotificationObj> getNotiData() {
        return NotiData;
    }

    public void setNotiData(List<NotificationObj> notiData) {
        this.NotiData = notiData;
    }
}
