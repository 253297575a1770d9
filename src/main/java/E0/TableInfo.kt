package E0

import androidx.room.util.TableInfo

// Room's schema description types, under the names the generated database code uses.
typealias b_2 = TableInfo.Column
typealias c_2 = TableInfo.ForeignKey
typealias d_2 = TableInfo.Index
typealias e_2 = TableInfo
