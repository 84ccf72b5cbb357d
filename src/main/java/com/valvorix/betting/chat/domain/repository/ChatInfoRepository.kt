/*
 * Data-layer contract for deleting a chat by id, with completion reported as a Flow of Unit.
 */
package com.valvorix.betting.chat.domain.repository

import kotlinx.coroutines.flow.Flow

interface ChatInfoRepository {

    fun deleteChat(chatId: String): Flow<Unit>
}
