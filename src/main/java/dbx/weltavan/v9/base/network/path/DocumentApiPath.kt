/*
 * Builds paths to static JSON documents, one default config file and three language files, all
 * under /Document/AppResource without the AppApi prefix.
 */
package dbx.weltavan.v9.base.network.path

class DocumentApiPath {
    companion object {
        private const val DOCUMENT = "/Document"
        private const val APP_RESOURCE = "/AppResource"
        private const val CONFIG = "/Config"
        private const val APP_DEFAULT = "/app_default.json"
        private const val LANGUAGE = "/Language"
        private const val EN_US = "/en-us.json"
        private const val ZH_CN = "/zh-cn.json"
        private const val ZH_TW = "/zh-tw.json"

        /**
         * Resolves to /Document/AppResource/Config/app_default.json.
         */
        const val DOCUMENT_APP_RESOURCE_CONFIG_APP_DEFAULT =
            DOCUMENT + APP_RESOURCE + CONFIG + APP_DEFAULT

        /**
         * Language files differ only in their last segment, e.g.
         * /Document/AppResource/Language/en-us.json, so a new locale needs a new segment and a new
         * joined constant.
         */
        const val DOCUMENT_APP_RESOURCE_LANGUAGE_EN_US =
            DOCUMENT + APP_RESOURCE + LANGUAGE + EN_US
        const val DOCUMENT_APP_RESOURCE_LANGUAGE_ZH_CN =
            DOCUMENT + APP_RESOURCE + LANGUAGE + ZH_CN
        const val DOCUMENT_APP_RESOURCE_LANGUAGE_ZH_TW =
            DOCUMENT + APP_RESOURCE + LANGUAGE + ZH_TW
    }
}
