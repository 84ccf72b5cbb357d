/*
 * Writes the GamesQuery variables into an InputFieldWriter: the optional iDs list first, then
 * betsInput, childBetsFirst and childBetsOffset, each taken straight from the query.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class GamesQueryMarshaller(private val query: GamesQuery) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
      // iDs is written only when it is marked defined, so an unset value leaves the variable out
      // entirely.
      if (query.iDs.defined) {
          this.query.iDs.value.let {
              // When iDs is defined but its value is null, a null list is written instead of a
              // GamesQueryIdsListWriter.
              writer.writeList("iDs", `it`?.let { GamesQueryIdsListWriter(it) })
          }
      }
      // betsInput is written through its own marshaller.
      writer.writeObject("betsInput", this.query.betsInput.marshaller())
      writer.writeInt("childBetsFirst", this.query.childBetsFirst)
      writer.writeInt("childBetsOffset", this.query.childBetsOffset)
  }
}
