package com.business.globalexpress.ui.screen.reportedissuedetail

import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj

// Preview content: an issue that has not been replied to yet
internal val lambda617121744: @Composable () -> Unit = {
    ReportedIssueDetailScreenContent(
        questionDataObj = QuestionDataObj(
            questionSubjectTitle = "其他問題",
            createTime = "2024/06/30 22:50",
            question = "我於2024年5月10日購買了一件商品（訂單號：123456789），但是收到後發現商破損：商品的外包裝在運輸過程中被嚴重損壞，導致內部商品部分暴露。\n我希望貴公司能夠儘快處理此問題。請告知我退換貨的具體流程以及需要提供的相關資料。",
        ),
    ) {}
}

// Preview content: an issue that has been replied to
internal val lambda2062558880: @Composable () -> Unit = {
    val images = listOf("", "", "")
    ReportedIssueDetailScreenContent(
        questionDataObj = QuestionDataObj(
            questionSubjectTitle = "其他問題",
            hasReply = 1,
            createTime = "2024/06/30 22:50",
            questionLabel = "已回覆",
            question = "我於2024年5月10日購買了一件商品（訂單號：123456789），但是收到後發現商破損：商品的外包裝在運輸過程中被嚴重損壞，導致內部商品部分暴露。\n我希望貴公司能夠儘快處理此問題。請告知我退換貨的具體流程以及需要提供的相關資料。",
            answer = "您好，感謝您分享。若您有其他建議或是回饋歡迎至官網留言給我們！",
            answerTime = "2024/05/31 23:55",
            imageList = images,
            replyStateForDisplay = "客服通常在 N 日內回覆，如需立即回覆，可撥打客服專線，將有專人為您服務。",
        ),
    ) {}
}
