/*
 * Refilters and redisplays the activity's VOD list after a load-more round added items, then
 * clears refreshing.
 */
package com.fenriren.zyon

import android.util.Log
import kotlin.jvm.internal.Ref

internal fun loadMoreVodsUiUpdate(activity: VodActivity, added: Ref.IntRef): Int {
    return try {
        // A zero or negative count skips filtering and the adapter update.
        if (added.element > 0) {
            activity.vodStreams = activity.filterVodList(activity.vodStreams)

            activity.vodAdapter.updateVods(activity.vodStreams)

            Log.d("VodActivity", "🔄 UI atualizada com ${added.element} novos itens. Total: ${activity.vodStreams.size}")
        } else {
            Log.d("VodActivity", "Nenhum novo item para adicionar nesta rodada.")
        }
    } catch (e: Exception) {
        Log.e("VodActivity", "Erro ao atualizar UI com mais VODs: ${e.message}")
    } finally {
        // Kept in finally so refreshing clears even if filtering or the adapter update throws.
        activity.setRefreshing(false)
    }
}
