package dbx.weltavan.announcement.network

/************************ path  ************************/
// GetWebViewAnnouncementPath
val GET_WEB_VIEW_URL_PATH = "AppApi/AppActivityAnnouncement/GetWebView"
