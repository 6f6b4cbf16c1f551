package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One choice row of the prism alert dialog, with a spacer below all rows but the last. */
@Composable
internal fun ZMAlertDialogListItem(
    itemDecorationSelected: Boolean,
    betweenSpacerVisible: Boolean,
    item: String,
    onItemClicked: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onItemClicked).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = itemDecorationSelected, onClick = onItemClicked)
        Text(item)
    }
    if (betweenSpacerVisible) Spacer(Modifier.height(8.dp))
}
