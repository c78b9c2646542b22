/*
 * Registers four report destinations on a navigation graph: problem report, issue report,
 * reported-issue list and reported-issue detail. Each destination pads for the navigation bar and
 * goes back with navigateUp on the shared NavController. Objects passed forward are turned into
 * JSON with Gson, URI-encoded, and put into the route through withArgs.
 */
package com.business.globalexpress.ui.navigation.graph

import android.net.Uri
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.business.globalexpress.ui.navigation.GlobalExpressScreen
import com.business.globalexpress.ui.navigation.RoutesWithArgs
import com.business.globalexpress.ui.navigation.withArgs
import com.business.globalexpress.ui.screen.issuereport.IssueReportScreen
import com.business.globalexpress.ui.screen.reportedissue.ReportedIssueScreen
import com.business.globalexpress.ui.screen.reportedissuedetail.ReportedIssueDetailScreen
import com.business.globalexpress.ui.screen.reportproblem.ReportProblemScreen
import com.business.globalexpress.ui.screen.reportproblem.ReportProblemViewModel
import com.google.gson.Gson
import org.koin.androidx.compose.koinViewModel

/**
 * Extension on NavGraphBuilder, so a caller adds these destinations inside its own NavHost builder
 * and passes in the controller that every callback uses.
 */
fun NavGraphBuilder.addReportGraph(
    navController: NavController
) {

    composable(
        route = RoutesWithArgs.REPORT_PROBLEM,
        arguments = listOf(
            navArgument("requestId") { type = NavType.StringType }
        )
    ) {
        // koinViewModel inside a composable destination takes its ViewModel from this back stack
        // entry; its requestId becomes the argument for the report-history route.
        val viewModel: ReportProblemViewModel = koinViewModel()

        // Uri.encode is needed because the JSON carries characters such as braces, quotes, slashes
        // or ampersands that would otherwise break how the route is split into arguments. For
        // example, {"a":1} becomes %7B%22a%22%3A1%7D.
        ReportProblemScreen(
            modifier = Modifier.navigationBarsPadding(),
            onNavigateUp = { navController.navigateUp() },
            onReportHistoryClick = { navController.navigate(GlobalExpressScreen.REPORTED_ISSUE.withArgs(viewModel.requestId)) },
            goToIssueReport = { issueReportObj ->
                val encodedIssueReportObj = Uri.encode(Gson().toJson(issueReportObj))
                navController.navigate(GlobalExpressScreen.ISSUE_REPORT.withArgs(encodedIssueReportObj))
            },
            goToDetail = { requestId, question, status ->
                val encodedQuestion = Uri.encode(Gson().toJson(question))
                navController.navigate(GlobalExpressScreen.REPORTED_ISSUE_DETAIL.withArgs(requestId.toString(), encodedQuestion, status))
            }
        )
    }


    // Declares one string argument, issueReportObj, which carries the encoded JSON built in the
    // problem-report destination.
    composable(
        route = RoutesWithArgs.ISSUE_REPORT,
        arguments = listOf(
            navArgument("issueReportObj") { type = NavType.StringType }
        )
    )
    {
        IssueReportScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            onNavigateUp = {
                navController.navigateUp()
            }
        )
    }



    // Takes requestId as a string, matching the value the problem-report destination sends for
    // report history.
    composable(
        route = RoutesWithArgs.REPORTED_ISSUE,
        arguments = listOf(
            navArgument("requestId") { type = NavType.StringType }
        )
    )
    {
        // goToDetail builds the detail route the same way as in the problem-report destination, so
        // the two paths produce matching arguments.
        ReportedIssueScreen(
            modifier = Modifier
                .navigationBarsPadding(),
            onNavigateUp = {
                navController.navigateUp()
            },
            goToDetail = { requestId, question, status ->
                val encodedQuestion = Uri.encode(Gson().toJson(question))
                navController.navigate(
                    GlobalExpressScreen.REPORTED_ISSUE_DETAIL.withArgs(requestId.toString(),
                        encodedQuestion,
                        status
                    )
                )
            }
        )
    }

    // Declares questionData and orderStatus as strings. The question arrives as encoded JSON.
    composable(
        route = RoutesWithArgs.REPORTED_ISSUE_DETAIL,
        arguments = listOf(
            navArgument("questionData") { type = NavType.StringType },
            navArgument("orderStatus") { type = NavType.StringType }
        )
    ) {
        // Gets only a back callback; any arguments the screen needs are not passed to it here.
        ReportedIssueDetailScreen(
            modifier = Modifier.navigationBarsPadding(),
            onNavigateUp = {
                navController.navigateUp()
            },
        )
    }
}
